/*
 * Starts password recovery by requesting a verification code for the entered account number. The
 * next button trims the field, calls getOptCodeByAgentNo with "forget" and shows a waiting dialog.
 * The reply comes back through EventsHandler to actionPerformed, which closes the dialog and then
 * either finishes the screen on success or toasts the event's message.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetOptCodeByAgentNoEvent_forget;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Set in initViews; the finish in case 145 and the empty-account toast both go through it.
     */
    private static ForgetPasswordActivity activity;
    private EditText accountNo;

    /**
     * Trimmed account number from the last tap on the next button.
     */
    private String agentNo;

    private UsersInterface userInterface;

    @Override
    public void actionPerformed(ActionEvent event) {

        switch (event.getEventType()) {
            // verification code request finished
            case 145:
                GetOptCodeByAgentNoEvent_forget optCodeEvent_forget = (GetOptCodeByAgentNoEvent_forget) event;
                // The dialog is closed before the result is checked, so it is dismissed on both
                // success and failure.
                closeMeiDialog();
                if (optCodeEvent_forget.isOk) {
                    activity.finish();
                } else {
                    ToastUtil.toast(optCodeEvent_forget.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initViews() {
        activity = this;
        accountNo = (EditText) findView(R.id.id_edittext_mobile_no);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.id_button_next).setOnClickListener(this);

    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.id_button_next:
                // Trimming makes an entry of only spaces count as empty, so it is rejected before
                // any request is sent.
                agentNo = accountNo.getText().toString().trim();
                if (!TextUtils.isEmpty(agentNo)) {
                    userInterface.getOptCodeByAgentNo(agentNo, "forget");
                    showmeidialog();
                } else {
                    ToastUtil.toast(activity, "账号为空！");
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // userInterface is created here and the next button calls it, so this must have run before
        // that button is tapped.
        userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    public static void gotoForgetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }


}
