/*
 * Fills one list row per Profit item, writing its business number, amount, payment description and
 * creation date into the row's four text views.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Profit;

import java.util.List;

public class MyConsumeAdapter extends BaseQuickAdapter<Profit, BaseViewHolder> {

    public MyConsumeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Profit item) {
        // BaseQuickAdapter calls convert once for each row it binds, with that row's holder.
        helper.setText(R.id.tv_consume_order_no,item.getBusinessNo());
        helper.setText(R.id.tv_consume_jine,item.getAmount());
        helper.setText(R.id.tv_consume_shuoming,item.getPaymentDesc());
        helper.setText(R.id.tv_consume_time,item.getCreateDate());

    }
}
