/*
 * Account security screen that shows the saved user name and closes on the title bar's left
 * button. initViews publishes the instance in the static field, calls hintTitleView with a
 * transparent color and fills the text view. initListener registers three click targets, and
 * onDestroy clears the static field.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;

/**
 * 帐号安全页面
 */

public class AccountSafeActivity extends BaseActivity{
    /**
     * Set to the latest instance in initViews and cleared when that instance is destroyed.
     */
    public static AccountSafeActivity activity;
    private TextView tv_user_id_mobile_no;

    @Override
    public void actionPerformed(ActionEvent actionEvent) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initViews() {
        activity = this;
        this.hintTitleView(R.color.transparent);
        tv_user_id_mobile_no = (TextView) findView(R.id.tv_user_id_mobile_no);
        // Reads the name stored under the "login" key through ApplicationSharedPreferences.
        tv_user_id_mobile_no.setText(ApplicationSharedPreferences.getUserName(activity,"login"));

    }

    @Override
    protected void onDestroy() {
        // Cleared only if this is still the stored instance, so an older instance finishing does
        // not wipe a newer one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void viewOnClick(View view) {
        // Only the title's left button has a case; clicks on the other two registered views do
        // nothing here.
        switch (view.getId()) {
            case R.id.id_linearlayout_title_left:
                this.finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEventListener() {

    }

    @Override
    public void initListener() {
        findView(R.id.rl_account_safe_update).setOnClickListener(this);

        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);

        findView(R.id.rl_seting_account_safe_mobile).setOnClickListener(this);
    }
    /**
     * Starts this screen from any context with a plain explicit intent.
     */
    public static void gotoAccountSafeActivity(Context context) {
        Intent i = new Intent(context, AccountSafeActivity.class);
        context.startActivity(i);
    }
}
