/*
 * Fills one list row per LiRunInfo item with order number, profit price and creation date, and
 * writes a fixed string into the description view.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.LiRunInfo;

import java.util.List;

public class MyProfitAdapter extends BaseQuickAdapter<LiRunInfo, BaseViewHolder> {

    public MyProfitAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiRunInfo item) {
        helper.setText(R.id.tv_consume_order_no,item.getOrderNo());
        helper.setText(R.id.tv_consume_jine,item.getProfitPrice());
        // This text is a literal and does not come from the item, so every row shows the same
        // text.
        helper.setText(R.id.tv_consume_shuoming,"删除");
        helper.setText(R.id.tv_consume_time,item.getCreateDate());

    }
}
