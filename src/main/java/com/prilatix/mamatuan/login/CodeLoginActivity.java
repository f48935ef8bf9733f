/*
 * Logs a user in with a mobile number and a verification code. Tapping the get-code view checks
 * the number and asks UsersInterface for a code under "account". Tapping login validates both
 * fields, sends appCodeLogin and shows a waiting dialog. Replies come back as events in
 * actionPerformed, because the activity registers itself with EventsHandler. A successful code
 * request starts a resend countdown on the get-code view, and a successful login opens
 * MainActivity and finishes this screen. initEventListener must have run before any click, since
 * both click paths call userInterface.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.mamatuan.MainActivity;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AppCodeLoginEvent;
import com.prilatix.mamatuan.common.account.event.GetOptCodeByAgentNoEvent_account;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.CheckInputUtil;
import com.prilatix.mamatuan.common.utils.CountDownUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class CodeLoginActivity extends BaseActivity{


    /**
     * Number last read from the field, set by either click path; the countdown in case 143 needs
     * it to be non-empty.
     */
    private String mobileNo;
    /**
     * Code read by loginInfoInputCheck just before appCodeLogin sends it.
     */
    private String code;
    /**
     * Set in initViews and used as the toast context in viewOnClick.
     */
    private static CodeLoginActivity activity;
    private UsersInterface userInterface;
    EditText ed_mobile_login;
    EditText ed_code_login;
    TextView iv_login_get_code;
    TextView b_login;

    @Override
    public void actionPerformed(ActionEvent event) {

        switch (event.getEventType()) {
            // verification code request finished
            case 143:
                GetOptCodeByAgentNoEvent_account optCodeAccountEvent = (GetOptCodeByAgentNoEvent_account) event;
                // A failed request and an empty stored number both fall through to the toast,
                // which shows the event's message.
                if (optCodeAccountEvent.isOk && !TextUtils.isEmpty(mobileNo)) {

                    CountDownUtil countDownUtil = new CountDownUtil(iv_login_get_code);
                    final String sentMobileNo = mobileNo;
                    // 60000 ms is a 60-second countdown. The listener given to it re-requests with
                    // the number captured here, so edits to the field after the first tap are ignored
                    // by it.
                    countDownUtil.setCountDownMillis(60000).setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userInterface.getOptCodeByAgentNo(sentMobileNo, "account");
                            Log.e("CodeLoginActivity","发送成功");
                        }
                    }).start();

                } else {
                    ToastUtil.toast(optCodeAccountEvent.message);
                }
                break;

            // code login finished
            case 197:
                // Pairs with showmeidialog in the login click; the code request opens no dialog,
                // so case 143 closes none.
                closeMeiDialog();
                AppCodeLoginEvent appCodeLoginEvent = (AppCodeLoginEvent) event;
                if (appCodeLoginEvent.isOk) {
                    MainActivity.gotoMainActivity(CodeLoginActivity.this, "login", 1);
                    finish();
                } else {
                    ToastUtil.toast(appCodeLoginEvent.message);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_login_code;
    }

    @Override
    public void initViews() {
        activity = this;
        ed_mobile_login =(EditText) findViewById(R.id.id_edittext_mobile);
        ed_code_login =(EditText) findViewById(R.id.id_edittext_code);
        iv_login_get_code =(TextView) findViewById(R.id.iv_login_get_code);
        b_login =(TextView) findViewById(R.id.id_button_login);
    }

    @Override
    public void initData() {
        hintTitleView(R.color.transparent);
    }

    @Override
    public void initListener() {
        b_login.setOnClickListener(this);
        findView(R.id.iv_login_get_code).setOnClickListener(this);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_get_code:
                // The number is stored here so the case 143 reply can check it and the countdown
                // can capture it.
                mobileNo = ed_mobile_login.getText().toString();
                if (CheckInputUtil.isCellphone(mobileNo)) {
                    userInterface.getOptCodeByAgentNo(mobileNo, "account");
                } else {
                    ToastUtil.toast(activity, "请输入正确手机号码");
                }
                break;
            case R.id.id_button_login:
                // loginInfoInputCheck also re-reads mobileNo and code, so the values sent are the
                // ones now in the fields, not those from the last code request.
                if (loginInfoInputCheck()) {
                    userInterface.appCodeLogin(mobileNo, code);
                    showmeidialog();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // Requests go through a proxy that LocalProxy builds around UsersHttpPostOp, which is
        // constructed with this activity.
        userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    public static void gotoCodeLoginActivity(Context context) {
        Intent intent = new Intent(context, CodeLoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 验证输入信息
     *
     */
    private boolean loginInfoInputCheck() {
        // Checks run in the order empty code, phone format, empty phone, and each failure
        // overwrites errormessage, so the last failing check decides the text. For example, if
        // both fields are empty, all three checks fail and the empty-phone message is shown. If
        // the number is valid and the code is empty, only the empty-code message is shown.
        String errormessage = null;
        boolean
                isput = true;

        mobileNo = ed_mobile_login.getText().toString();
        code = ed_code_login.getText().toString();

        if (TextUtils.isEmpty(code)) {
            isput = false;
            errormessage = "验证码不能为空！";
        }
        if (!CheckInputUtil.isCellphone(mobileNo)) {
            isput = false;
            errormessage = "手机号格式不对！";
        }
        if (TextUtils.isEmpty(mobileNo)) {
            isput = false;
            errormessage = "手机号不能为空！";
        }

        // On success the error row becomes INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (!isput) {
            findViewById(R.id.ll_login_clerk_error_info).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_login_clerk_error_info)).setText(errormessage);
        } else {
            findViewById(R.id.ll_login_clerk_error_info).setVisibility(View.INVISIBLE);
        }

        return isput;
    }


}
