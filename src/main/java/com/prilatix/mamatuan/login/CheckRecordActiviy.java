/*
 * Two-step screen that checks an SMS code for the phone number passed in the "mobile" extra, then
 * sets a new password. The button's label holds the current step. While it reads "校验验证码", a press
 * sends checkOptCode. A successful reply under event 164 hides the code entry, shows both password
 * fields and relabels the button "确认修改". A press in that state validates the two passwords and
 * calls updatePasswordByAgentNo, and a successful reply under event 144 finishes the screen.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.CheckOptCodeEvent;
import com.prilatix.mamatuan.common.account.event.UpdatePasswordByAgentNoEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class CheckRecordActiviy extends BaseActivity {

	private TextView tv_showError;
	private EditText et_opt_code;
	private String opt_code;
	private TextView tv_button_ok;
	private String mobile;
	private TextView tv_show_mobile;
	/**
	 * Latest instance, set in initViews; it is the toast Context and is used to finish the screen
	 * after the password update.
	 */
	private static CheckRecordActiviy activiy;
	private UsersInterface userInterface;
	private EditText tv_password;
	private EditText tv_password_again;
	/**
	 * Message from the last failed checkInPut, shown both in tv_showError and in a toast by the
	 * caller.
	 */
	private String showErrorInfo;
	private String passWord;
	private String password1;
	@Override
	public void actionPerformed(ActionEvent event) {
		switch (event.getEventType()) {
			case 164:
				closeMeiDialog();
				CheckOptCodeEvent checkOptCodeEvent=(CheckOptCodeEvent)event;
				// On failure the screen stays in the code step and nothing here requests a new
				// code; the user has to leave and ask again.
				if (checkOptCodeEvent.isOk){
					// Hidden with INVISIBLE, so the code views keep their space while the password
					// fields take their place.
					et_opt_code.setVisibility(View.INVISIBLE);
					tv_password.setVisibility(View.VISIBLE);
					tv_password_again.setVisibility(View.VISIBLE);
					findView(R.id.ll_sms_code).setVisibility(View.INVISIBLE);
					tv_button_ok.setText("确认修改");
				}else {
					ToastUtil.toast(activiy,"验证码错误，请退出重新发送验证码");
				}
				break;
			case 144:
				closeMeiDialog();
				UpdatePasswordByAgentNoEvent updatePasswordEvent=(UpdatePasswordByAgentNoEvent)event;
				if (updatePasswordEvent.isOk){
					ToastUtil.toast("密码修改成功");
					CheckRecordActiviy.activiy.finish();
				}else {
					ToastUtil.toast(updatePasswordEvent.message);
				}
				break;
		}
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_check_record_activiy;
	}

	@Override
	public void initViews() {
		if (getIntent()!=null){
			try {
				// getStringExtra returns null when the extra is absent, so mobile can be null and
				// is then sent as-is in both requests.
				mobile = getIntent().getStringExtra("mobile");
				LogUtils.errors("mobile" + "=" + mobile);
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		activiy = this;
		et_opt_code = (EditText) findView(R.id.id_edittext_opt_code);
		tv_show_mobile = (TextView) findView(R.id.id_textview_send_mobile_no);
		tv_password = (EditText) findView(R.id.id_edittext_password);
		tv_password_again = (EditText) findView(R.id.id_edittext_passwordagain);
		tv_showError = (TextView) findView(R.id.showerror);

		// The password fields start hidden, and the label set below marks the first step, the code
		// check.
		tv_password.setVisibility(View.INVISIBLE);
		tv_password_again.setVisibility(View.INVISIBLE);
		tv_button_ok = (TextView) findView(R.id.id_button_check_otp);
		tv_button_ok.setText("校验验证码");
	}

	@Override
	public void viewOnClick(View v) {
		switch (v.getId()) {
			case R.id.id_linearlayout_title_left://返回
				finish();
				break;
			case R.id.id_button_check_otp:

				// The label decides the step, so the texts set in initViews and in case 164 must
				// match these literals exactly.
				String tv = tv_button_ok.getText().toString();
				if ("校验验证码".equals(tv)){
					opt_code = et_opt_code.getText().toString();
					if (TextUtils.isEmpty(opt_code)) {
						ToastUtil.toast("验证码不能为空");
					} else {
						userInterface.checkOptCode(mobile, opt_code, "login");
						showmeidialog();
					}
				}else if("确认修改".equals(tv)){
					if (checkInPut()){
						// Only passWord is sent; password1 is used only for the match check.
						userInterface.updatePasswordByAgentNo(mobile, passWord, "");
						showmeidialog();
					}else {
                        ToastUtil.toast(activiy,showErrorInfo);
					}

				}


				break;
		}
	}

	/**
	 * 检查输入内容是否合法
	 */
	public boolean checkInPut(){
		// A mismatch overrides the empty message whenever the first field is filled. For example,
		// with "abc" and an empty second field both checks fail, and "两次密码不一致" is shown. When both
		// fields are empty, only the empty message is shown.
		boolean isCheck=true;
		passWord = tv_password.getText().toString();
		password1 = tv_password_again.getText().toString();
		if (TextUtils.isEmpty(passWord)||TextUtils.isEmpty(password1)){
			isCheck=false;
			showErrorInfo="密码不能为空";
		}
		if (!TextUtils.isEmpty(passWord)&&!passWord.equals(password1)){
			isCheck=false;
			showErrorInfo="两次密码不一致";
		}
        if (!isCheck){
            tv_showError.setVisibility(View.VISIBLE);
            tv_showError.setText(showErrorInfo);
        }else {
            tv_showError.setVisibility(View.INVISIBLE);
        }
		return isCheck;
	}

	@Override
	public void initData() {
		// Uses tv_show_mobile and mobile, both set in initViews, so this must run after initViews.
		tv_show_mobile.setText(mobile);
	}

	@Override
	public void initListener() {
		findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
		findView(R.id.id_button_check_otp).setOnClickListener(this);
	}

	@Override
	public void initEventListener() {
		EventsHandler.getIntance().registerListener(this);
		userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);

	}

	/**
	 * The caller passes the phone that received the code; it becomes the "mobile" extra read in
	 * initViews.
	 */
	public static void gotoCheckRecordActivity(Context context,String mobile){
		Intent intent=new Intent(context,CheckRecordActiviy.class);
		intent.putExtra("mobile",mobile);
		context.startActivity(intent);
	}
}
