/*
 * Fills one list row per YongjinInfo item, showing its type, money, date and status in four text
 * views of the passed layout.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.YongjinInfo;

import java.util.List;

public class PageFenHongAdapter extends BaseQuickAdapter<YongjinInfo, BaseViewHolder> {

    public PageFenHongAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YongjinInfo item) {

        // The type goes into tv_name and the status into tv_award_type, so the view ids do not
        // match the fields they hold.
        helper.setText(R.id.tv_name,item.getType());
        helper.setText(R.id.tv_money,item.getMoney());
        helper.setText(R.id.tv_award_time,item.getDate());
        helper.setText(R.id.tv_award_type,item.getStatus());

    }
}
