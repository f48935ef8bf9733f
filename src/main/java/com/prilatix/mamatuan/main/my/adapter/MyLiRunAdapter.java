/*
 * Fills one list row per Profit item with business number, amount, payment description and
 * creation date, binding exactly as MyConsumeAdapter does.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Profit;

import java.util.List;

public class MyLiRunAdapter extends BaseQuickAdapter<Profit, BaseViewHolder> {
    public MyLiRunAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Profit item) {

        // The view ids match those of the other consume-row adapters, so a layout passed in must
        // declare all four ids.
        helper.setText(R.id.tv_consume_order_no,item.getBusinessNo());
        helper.setText(R.id.tv_consume_jine,item.getAmount());
        helper.setText(R.id.tv_consume_shuoming,item.getPaymentDesc());
        helper.setText(R.id.tv_consume_time,item.getCreateDate());

    }
}
