/*
 * Defines a BaseFragment subclass in which every lifecycle and event hook has an empty body and
 * the layout-id hook returns 0. It builds no views, listeners, data or event handling of its own.
 */
package com.prilatix.mamatuan.main.more.fragment;

import android.view.View;

import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.event.ActionEvent;

/**********************************
 * 产品已售
 * ********************************
 */
public class ProductSaleedFragment extends BaseFragment {
    @Override
    public int getRootLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEventListener() {

    }

    @Override
    public void actionPerformed(ActionEvent event) {

    }

    @Override
    public void viewOnClick(View v) {

    }
}
