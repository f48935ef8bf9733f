/*
 * Fills one list row per Point item, showing the point type, creation date and point value in
 * three text views.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Point;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<Point, BaseViewHolder> {

    public MyIntegralAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Point item) {
        // BaseQuickAdapter calls convert for each row it binds, so every visible row is set here.
        helper.setText(R.id.tv_integral_content,item.getPointType());
        helper.setText(R.id.tv_integral_date,item.getCreateDate());
        helper.setText(R.id.tv_integral_price,item.getPoint());

    }
}
