/*
 * Binds a list of plain strings into a BaseQuickAdapter, one row per string, writing each string
 * unchanged into the row's tv_sort_item_tabs_titles text view.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;

import java.util.List;

/**
 * 售后的适配器
 */

public class AfterOnlineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public AfterOnlineAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The string is the displayed text itself; a null entry becomes whatever setText shows for
        // null.
        helper.setText(R.id.tv_sort_item_tabs_titles, item);
    }
}
