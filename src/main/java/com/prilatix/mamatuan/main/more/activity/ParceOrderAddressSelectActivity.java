/*
 * Activity shell that tells BaseActivity to use the activity_parce_order_address_select layout and
 * keeps a reference to itself in a public field. Every other hook (listeners, data, events,
 * clicks) is left empty, so the screen only shows its layout.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.view.View;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class ParceOrderAddressSelectActivity extends BaseActivity {
    public ParceOrderAddressSelectActivity activity = null;

    @Override
    public int getRootLayoutId() {

        return R.layout.activity_parce_order_address_select;
    }

    @Override
    public void initViews() {
        activity = this;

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
    public void viewOnClick(View view) {

    }
}
