/*
 * Binds nothing for each Product because convert is empty, so every row shows the item layout
 * given to the constructor exactly as inflated.
 */
package com.prilatix.mamatuan.main.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.common.bean.Product;

import java.util.List;

public class LeftTabsAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public LeftTabsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
    }
}
