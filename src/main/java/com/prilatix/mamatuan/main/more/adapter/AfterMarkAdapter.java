/*
 * Binds AfterSmailType items into a BaseQuickAdapter list, writing each item's name into the row's
 * tv_sort_item_tabs_titles text view, with the row layout supplied by the caller.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.AfterSmailType;

import java.util.List;

/**
 * 售后类型的适配器
 */

public  class AfterMarkAdapter extends BaseQuickAdapter<AfterSmailType, BaseViewHolder> {
    private Context context;

    public AfterMarkAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AfterSmailType item) {
        // The title view is reset on every bind, so a recycled row always shows the current item's
        // name.
        helper.setText(R.id.tv_sort_item_tabs_titles, item.getName());
    }
}
