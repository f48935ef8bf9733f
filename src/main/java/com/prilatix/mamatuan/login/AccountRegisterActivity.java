/*
 * Registration screen that collects name, phone, password, SMS code, ID number, invite code and a
 * region choice. It validates these inputs and calls appRegister on a UsersInterface proxy built
 * over UsersHttpPostOp. The get-code button requests a registration code, and a successful reply
 * turns the button into a 60-second countdown. Results reach actionPerformed, which picks a branch
 * by event type. A successful registration logs in at once with the entered phone and password. A
 * successful login then saves those credentials under "login", opens MainActivity and finishes
 * this screen. The fields mobileNo and pass carry the typed values from the clicks into these
 * callbacks.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prilatix.mamatuan.MainActivity;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AppLoginEvent;
import com.prilatix.mamatuan.common.account.event.AppRegisterEvent;
import com.prilatix.mamatuan.common.account.event.RegOptCodeByMobileNoEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.CheckInputUtil;
import com.prilatix.mamatuan.common.utils.CountDownUtil;
import com.prilatix.mamatuan.common.utils.IdcardUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AccountRegisterActivity extends BaseActivity implements View.OnFocusChangeListener {
    public static AccountRegisterActivity activity;
    private UsersInterface userInterface;
    private String mobileNo;
    private String pass;
    private String name;
    private RadioGroup mRg;
    /**
     * Is 1 when the checked radio button's label is "大陆" and 2 for any other button; it is sent to
     * appRegister and decides whether the phone format is checked.
     */
    private int rg_id;
    /**
     * Value from ed_id_register, validated with IdcardUtils.validateCard.
     */
    private String sfz_id;
    /**
     * Value from ed_code_register; it must be non-empty before registering.
     */
    private String yz_id;
    /**
     * Value from ed_yqid_register; it must be non-empty, so registration cannot go ahead without
     * it.
     */
    private String yq_id;

    TextView b_register;
    EditText ed_mobile_register;
    TextView iv_register_get_code;
    EditText ed_name_register;
    EditText ed_pass_register;
    EditText ed_code_register;
    EditText ed_id_register;
    EditText ed_yqid_register;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_register;
    }

    @Override
    public void initViews() {
        activity = this;
        b_register = (TextView) findViewById(R.id.id_button_register);
        // Uses the same view id as the login screen's get-code button; this TextView later drives
        // the countdown.
        iv_register_get_code = (TextView) findViewById(R.id.iv_login_get_code);
        ed_name_register = (EditText) findViewById(R.id.id_textview_name);
        ed_mobile_register = (EditText) findViewById(R.id.id_edittext_mobile);
        ed_pass_register = (EditText) findViewById(R.id.id_textview_password);
        ed_code_register = (EditText) findViewById(R.id.id_edittext_code);
        ed_id_register = (EditText) findViewById(R.id.id_textview_id);
        ed_yqid_register = (EditText) findViewById(R.id.id_textview_yaoqingma);

        mRg = (RadioGroup) findViewById(R.id.id_RadioGroup_type);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_register:
                if (registerInfoInputCheck()) {
                    // All fields are read again after the check, and the region label is mapped
                    // the same way: "大陆" gives 1, any other label gives 2.
                    mobileNo = ed_mobile_register.getText().toString();
                    pass = ed_pass_register.getText().toString();
                    name = ed_name_register.getText().toString();
                    sfz_id = ed_id_register.getText().toString();
                    yz_id = ed_code_register.getText().toString();
                    yq_id = ed_yqid_register.getText().toString();
                    String text = ((RadioButton) findViewById(mRg.getCheckedRadioButtonId())).getText().toString();
                    if ("大陆".equals(text)) {
                        rg_id = 1;
                    } else {
                        rg_id = 2;
                    }

                    // Arguments go in this order: name, phone, code, password, region, ID number,
                    // invite code. The dialog stays up until case 194 closes it.
                    userInterface.appRegister(name, mobileNo, yz_id, pass, rg_id, sfz_id, yq_id);
                    showmeidialog();
                }
                break;
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.iv_login_get_code:
                mobileNo = ed_mobile_register.getText().toString();

                // The mainland phone rule always applies here, even though the registration check
                // skips it when the region is not 1.
                if (CheckInputUtil.isCellphone(mobileNo)) {
                    userInterface.getRegOptCodeByMobileNo(mobileNo);
                } else {
                    ToastUtil.toast(activity, "请输入正确手机号码");
                }

                break;
        }
    }


    @Override
    public void initData() {
        hintTitleView(R.color.transparent);
    }

    @Override
    public void initListener() {
        b_register.setOnClickListener(this);
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.iv_login_get_code).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {

        EventsHandler.getIntance().registerListener(this);
        userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    public static void gotoAccountRegisterActivity(Context context) {
        Intent intent = new Intent(context, AccountRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 195:

                closeMeiDialog();
                RegOptCodeByMobileNoEvent optCodeEvent = (RegOptCodeByMobileNoEvent) event;
                // On success the button becomes a 60000 ms (60 s) countdown shown in the two given
                // colors. The click listener passed to CountDownUtil asks for a new code using
                // mobileNo as it stands at click time. A later register press may have changed
                // that value.
                if (optCodeEvent.isOk) {
                    new CountDownUtil(iv_register_get_code).setCountDownMillis(60000L)
                            .setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 重新请求验证码
                                    userInterface.getRegOptCodeByMobileNo(mobileNo);
                                    Log.e("MainActivity", "发送成功");
                                }
                            }).start();
                } else {
                    ToastUtil.toast(optCodeEvent.message);
                }

                break;
            case 194:
                closeMeiDialog();
                AppRegisterEvent registerEvent = (AppRegisterEvent) event;
                // The phone and password fields are read again and used to log in straight away;
                // no dialog is shown for this login.
                if (registerEvent.isOk) {
                    ToastUtil.toast(activity, "注册成功");
                    mobileNo = ed_mobile_register.getText().toString();
                    pass = ed_pass_register.getText().toString();
                    userInterface.appLogin(mobileNo, pass);

                } else {
                    ToastUtil.toast(registerEvent.message);
                }
                break;
            case 142:
                AppLoginEvent loginEvent = (AppLoginEvent) event;
                // Saves the mobileNo and pass read in case 194 under "login", which
                // AccountLoginActivity reads back to prefill its fields. The main screen opens
                // with "login" and 1, and this screen finishes.
                if (loginEvent.isOk) {
                    ApplicationSharedPreferences.setUserName(activity, mobileNo, "login");
                    ApplicationSharedPreferences.setUserPassword(activity, pass, "login");
                    MainActivity.gotoMainActivity(this, "login", 1);
                    finish();
                } else {
                    ToastUtil.toast(loginEvent.message);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Reads every field into the shared fields, then runs each check without stopping. Several
     * failures therefore show several toasts in a row, and the method returns false if any check
     * failed. The phone format is checked only when rg_id is 1: with region 2, any non-empty
     * number such as "12" passes. The ID number goes through both the empty check and
     * validateCard, so an empty ID also reaches validateCard.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean registerInfoInputCheck() {
        boolean isTure = true;
        mobileNo = ed_mobile_register.getText().toString();
        pass = ed_pass_register.getText().toString();
        name = ed_name_register.getText().toString();
        sfz_id = ed_id_register.getText().toString();
        yz_id = ed_code_register.getText().toString();
        yq_id = ed_yqid_register.getText().toString();


        String text = ((RadioButton) findViewById(mRg.getCheckedRadioButtonId())).getText().toString();
        if ("大陆".equals(text)) {
            rg_id = 1;
        } else {
            rg_id = 2;
        }


        if (TextUtils.isEmpty(pass)) {
            ToastUtil.toast(activity, "密码不能为空!");
            isTure = false;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.toast(activity, "手机号不能为空!");
            isTure = false;
        }
        if (rg_id == 1) {
            if (!CheckInputUtil.isCellphone(mobileNo)) {
                ToastUtil.toast(activity, "手机号格式不对!");
                isTure = false;
            }
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast(activity, "姓名不能为空!");
            isTure = false;
        }
        if (TextUtils.isEmpty(sfz_id)) {
            ToastUtil.toast(activity, "身份证号码不能为空!");
            isTure = false;
        }
        if (!IdcardUtils.validateCard(sfz_id)) {
            ToastUtil.toast(activity, "身份证号码不正确!");
            isTure = false;
        }
        if (TextUtils.isEmpty(yz_id)) {
            ToastUtil.toast(activity, "验证码不能为空!");
            isTure = false;
        }
        if (TextUtils.isEmpty(yq_id)) {
            ToastUtil.toast(activity, "邀请码不能为空!");
            isTure = false;

        }
        return isTure;
    }

}
