/*
 * Fills one list row per TuiKuanInfo item, writing its business number, amount, payment
 * description and creation date into four text views.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.TuiKuanInfo;

import java.util.List;

public class MyDrawbackAdapter extends BaseQuickAdapter<TuiKuanInfo, BaseViewHolder> {

    public MyDrawbackAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuiKuanInfo item) {
        // The view ids match those used by MyConsumeAdapter, so both adapters can share one row
        // layout.
        helper.setText(R.id.tv_consume_order_no,item.getBusinessNo());
        helper.setText(R.id.tv_consume_jine,item.getAmount());
        helper.setText(R.id.tv_consume_shuoming,item.getPaymentDesc());
        helper.setText(R.id.tv_consume_time,item.getCreateDate());

    }
}
