/*
 * Fills one list row per Agent item, showing its number, name, level and date in four text views.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Agent;

import java.util.List;

public class PageFirstAgentAdapter extends BaseQuickAdapter<Agent, BaseViewHolder> {

    public PageFirstAgentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Agent item) {
        helper.setText(R.id.tv_no,item.getNo());
        helper.setText(R.id.tv_name,item.getName());
        // The level is written into the view with id tv_leave; the layout passed in must declare
        // that id as spelled.
        helper.setText(R.id.tv_leave,item.getLevel());
        helper.setText(R.id.tv_award_time,item.getDate());
    }
}
