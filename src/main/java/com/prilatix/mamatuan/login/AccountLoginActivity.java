/*
 * Password login screen. The phone and password fields start from values saved after the last good
 * login. The login button validates them and sends appLogin through a UsersInterface proxy built
 * over UsersHttpPostOp. Results reach actionPerformed, which picks a branch by event type. A good
 * login saves the credentials and asks for the user type, and that reply stores the type and opens
 * MainActivity. A failed login whose cookie is "-1", or a press on the get-code button, requests
 * an SMS code. When that request succeeds, the phone number is handed to CheckRecordActiviy. The
 * fields mobileNo and pass carry the typed values from the clicks into these callbacks.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.MainActivity;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AppLoginEvent;
import com.prilatix.mamatuan.common.account.event.GetOptCodeByAgentNoEvent_account;
import com.prilatix.mamatuan.common.account.event.GetUserTypeEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.CheckInputUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AccountLoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    TextView b_forget_pass;
    TextView b_code_login;
    TextView b_login;
    TextView iv_login_get_code;
    TextView showerror;
    /**
     * Latest instance, set in initViews; it is the Context passed to shared preferences and to
     * toasts.
     */
    public static AccountLoginActivity activity;
    EditText ed_mobile_login;
    EditText ed_pass_login;
    LinearLayout linerlayout_mobile;
    LinearLayout linerlayout_password;
    LinearLayout ll_clerk_error_info;
    ImageView iv_login_showerror;
    ImageView iv_login_showerror2;
    private UsersInterface userInterface;
    /**
     * Last phone number read from the field: set at startup from the saved login, on each login
     * press and on each code request, then used by the callbacks for saving and for opening the
     * code screen.
     */
    private String mobileNo;
    private String pass;
    // set while this screen waits for its own SMS code; CodeLoginActivity's code requests raise the same event 143
    private boolean codeAsked;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initViews() {
        activity = this;
        b_forget_pass = (TextView) findViewById(R.id.id_textview_forget_password);
        b_code_login = (TextView) findViewById(R.id.id_textview_code_login);
        showerror = (TextView) findViewById(R.id.tv_login_clerk_error_info);
        iv_login_get_code = (TextView) findViewById(R.id.iv_login_get_code);
        b_login = (TextView) findViewById(R.id.id_button_login);
        ed_mobile_login = (EditText) findViewById(R.id.id_edittext_mobile);
        ed_pass_login = (EditText) findViewById(R.id.id_edittext_password);
        linerlayout_mobile = (LinearLayout) findViewById(R.id.id_linerlayout_mobile);
        linerlayout_password = (LinearLayout) findViewById(R.id.id_linerlayout_password);
        ll_clerk_error_info = (LinearLayout) findViewById(R.id.ll_login_clerk_error_info);
        // Both values are read under the "login" key, which is where case 142 saves them after a
        // successful login.
        ed_mobile_login.setText(ApplicationSharedPreferences.getUserName(activity, "login"));
        ed_pass_login.setText(ApplicationSharedPreferences.getUserPassword(activity, "login"));
        mobileNo = ed_mobile_login.getText().toString();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_textview_forget_password: {
                ForgetPasswordActivity.gotoForgetPasswordActivity(this);
                break;
            }
            case R.id.id_button_login: {
                // loginInfoInputCheck refreshes mobileNo and pass, so appLogin sends exactly what
                // was just validated; the dialog shown here stays up until case 142 closes it.
                if (loginInfoInputCheck()) {
                    userInterface.appLogin(mobileNo, pass);
                    showmeidialog();
                }
                break;
            }
            case R.id.id_linearlayout_title_left: {
                finish();
                break;
            }
            case R.id.id_textview_code_login: {
                CodeLoginActivity.gotoCodeLoginActivity(this);
                break;
            }
            case R.id.iv_login_get_code:
                // The field is read again here, so the code goes to the number currently typed,
                // not the one from the last login attempt.
                mobileNo = ed_mobile_login.getText().toString();
                if (CheckInputUtil.isCellphone(mobileNo)) {
                    codeAsked = true;
                    userInterface.getOptCodeByAgentNo(mobileNo, "account");
                } else {
                    ToastUtil.toast(activity, "请输入正确手机号码");
                }
                break;
        }
    }



    /**
     * All three checks run without stopping, so a later failure overwrites the message and the
     * focus set by an earlier one: empty phone beats bad phone format, which beats empty password.
     * For example, with both fields empty the password check runs first, then the format and
     * empty-phone checks override it, leaving the empty-account message with focus on the phone
     * field. On success the error row is hidden with INVISIBLE, so it keeps its space in the
     * layout.
     */
    private boolean loginInfoInputCheck() {
        boolean isTure = true;
        String mes = null;
        mobileNo = ed_mobile_login.getText().toString();
        pass = ed_pass_login.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            isTure = false;
            ed_pass_login.requestFocus();
            mes = "密码不能为空！";
        }
        if (!CheckInputUtil.isCellphone(mobileNo)) {
            isTure = false;
            ed_mobile_login.requestFocus();
            mes = "手机号格式不对！";
        }
        if (TextUtils.isEmpty(mobileNo)) {
            isTure = false;
            ed_mobile_login.requestFocus();
            mes = "账号不能为空！";
        }

        if (!isTure) {
            findViewById(R.id.ll_login_clerk_error_info).setVisibility(View.VISIBLE);
            TextView tv_error = (TextView) findViewById(R.id.tv_login_clerk_error_info);
            tv_error.setText(mes);
        } else {
            findViewById(R.id.ll_login_clerk_error_info).setVisibility(View.INVISIBLE);
        }

        return isTure;
    }

    @Override
    public void initData() {
        hintTitleView(R.color.transparent);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void initListener() {
        b_forget_pass.setOnClickListener(this);
        b_code_login.setOnClickListener(this);
        b_login.setOnClickListener(this);
        ed_mobile_login.setOnFocusChangeListener(this);
        ed_pass_login.setOnFocusChangeListener(this);
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.iv_login_get_code).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // Registers this screen with EventsHandler before the proxy is built, and passes this
        // activity to both UsersHttpPostOp and LocalProxy. userInterface stays null until this
        // runs, so the login and get-code clicks depend on it having been called.
        EventsHandler.getIntance().registerListener(this);
        userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    public static void gotoAccountLoginActivity(Context context) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Events are told apart only by their type number, and each case casts the event to the
        // class it expects.
        switch (event.getEventType()) {
            case 142:
                closeMeiDialog();
                AppLoginEvent loginEven = (AppLoginEvent) event;
                if (loginEven.isOk) {
                    // Credentials are saved only after the server accepts them, using the mobileNo
                    // and pass read when login was pressed.
                    ApplicationSharedPreferences.setUserName(activity, mobileNo, "login");
                    ApplicationSharedPreferences.setUserPassword(activity, pass, "login");
                    // The dialog was already closed above, so the user-type request runs without
                    // one; case 196, carrying a GetUserTypeEvent, calls closeMeiDialog again.
                    userInterface.getUserType();
                } else {
                    // a cookie of "-1" makes the account go through the SMS code check
                    String cookie = loginEven.cookie;
                    if ("-1".equals(cookie)) {
                        mobileNo = ed_mobile_login.getText().toString();
                        if (CheckInputUtil.isCellphone(mobileNo)) {
                            codeAsked = true;
                            userInterface.getOptCodeByAgentNo(mobileNo, "account");
                        } else {
                            ToastUtil.toast(activity, "请输入正确手机号码");
                        }
                    } else {
                        ToastUtil.toast(loginEven.message);
                    }

                }
                break;

            case 143:
                // The flag is cleared before anything else, so a repeated 143 for the same request
                // is ignored. The code screen opens only on success with a non-empty mobileNo; any
                // other outcome shows the server message.
                if (!codeAsked) {
                    break;
                }
                codeAsked = false;
                GetOptCodeByAgentNoEvent_account event_account = (GetOptCodeByAgentNoEvent_account) event;
                closeMeiDialog();
                if (event_account.isOk && !TextUtils.isEmpty(mobileNo)) {
                    CheckRecordActiviy.gotoCheckRecordActivity(this, mobileNo);
                } else {
                    ToastUtil.toast(event_account.message);
                }
                break;
            case 196:
                // Stores the type under "login" before opening MainActivity with "login" and 1,
                // then finishes so Back does not return to this screen.
                GetUserTypeEvent typeEvent=(GetUserTypeEvent)event;
                closeMeiDialog();
                if (typeEvent.isOk){
                    String userType = typeEvent.userType;
                    ApplicationSharedPreferences.setUserType(activity,userType, "login");
                    MainActivity.gotoMainActivity(this, "login", 1);
                    finish();
                }else {
                    ToastUtil.toast(typeEvent.message);
                }
                break;
        }


    }
}
