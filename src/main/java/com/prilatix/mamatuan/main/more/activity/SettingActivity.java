/*
 * Settings screen where each row opens another screen, opens this app's page in an app store, or
 * logs out after the user confirms. On logout, the confirm dialog's OK button posts GO_OUT to the
 * handler. The handler then opens the login screen, clears the stored password, removes session
 * cookies and calls the application's exit.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.login.LoginActivity;

public class SettingActivity extends BaseActivity {
    /**保存该activity对象*/
    public static SettingActivity activity;
	/**
	 * Handler message code for logging out.
	 */
	private static final int GO_OUT=0x20;
	private AlertDialog alertDialog;

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_setting;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		
	}

	@Override
	public void initViews() {
        activity=this;
        hintTitleView(R.color.transparent);
	}

	@Override
	public void initData() {

	}

	@Override
	public void viewOnClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.id_linearlayout_title_left:
			finish();
			break;
		case R.id.rl_seting_account_safe:
			AccountSafeActivity.gotoAccountSafeActivity(this);
			break;
			case R.id.rl_seting_address_manager:
				MyAdressActivity.gotoMyAdressActivity(this);
				break;
		case R.id.rl_seting_goout://退出
			// Only asks for confirmation; the logout itself happens when the dialog's OK posts
			// GO_OUT.
			showConfigDialog("您将退出嫲嫲团APP","提示","");
			break;
		case R.id.rl_seting_user_info:
			UserInfoActivity.gotoUserInfoActivity(this);
			break;
		case R.id.rl_seting_about:
			// The about row has a click listener but does nothing.
			break;
		case R.id.rl_seting_pingjia:
			gotoMarket();
			break;
		default:
			break;
		}
	}
	private void gotoMarket(){
		try{
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Starts the store in its own task instead of stacking it on this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		}catch(Exception e){
			ToastUtil.toast(activity,"亲，您的手机尚未安装应用市场哦");
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {
		findView(R.id.rl_seting_user_info).setOnClickListener(this);
		findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
		findView(R.id.rl_seting_address_manager).setOnClickListener(this);
		findView(R.id.rl_seting_account_safe).setOnClickListener(this);
		findView(R.id.rl_seting_pingjia).setOnClickListener(this);
		findView(R.id.rl_seting_about).setOnClickListener(this);
		findView(R.id.rl_seting_goout).setOnClickListener(this);
	}

	@Override
	public void initEventListener() {

	}
	
	/**
	 * Launches SettingActivity with no extras.
	 */
	public static void gotoAftermarketActivity(Context from){
		Intent intent=new Intent(from,SettingActivity.class);
		from.startActivity(intent);
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_OUT:

				// Logout order: first start the login screen, then overwrite the stored password
				// with an empty string, then drop the session cookies, and finally call the
				// application's exit.
				LoginActivity.gotoLoginActivity(activity);
				ApplicationSharedPreferences.setUserPassword(activity,"","login");
				// CookieSyncManager.createInstance has to be called before
				// CookieSyncManager.getInstance, or getInstance throws; the sync is then started
				// before session cookies are removed.
				CookieSyncManager myCookieSyncManager =CookieSyncManager.createInstance(activity);
				myCookieSyncManager.getInstance().startSync();
				CookieManager myCookieManager = CookieManager.getInstance();
				myCookieManager.removeSessionCookie();
				((MainApplication)activity.getApplication()).exit();
				break;
			default:
				// Any other message code gets the default Handler behaviour.
				super.handleMessage(msg);
				break;
			}
		}
	};
	/** 弹出配置信息对话框（可修改） */
	private void showConfigDialog(final String content, final String title,
			String cancel) {
		// Dialog creation is posted to the UI thread, so showConfigDialog can be called from any
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// Built from the shared confirm layout; the title and message views are filled
				// from the arguments.
				alertDialog = new DialogManager(activity).createCommonDialog(R.layout.popup_confirm);
				Window window = alertDialog.getWindow();
				TextView tv_ok=(TextView) window.findViewById(R.id.id_textview_popup_ok);
				TextView tv_cancel=(TextView) window.findViewById(R.id.id_textview_popup_cancel);
				TextView tv_content=(TextView) window.findViewById(R.id.tv_alert_message);
				TextView tv_title=(TextView) window.findViewById(R.id.id_textview_popup_title);
				tv_content.setText(content);
				tv_title.setText(title);
				tv_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (alertDialog != null) {
							Message message=Message.obtain();
							// OK only posts GO_OUT and then dismisses the dialog; the logout work
							// runs afterwards when the handler takes the message.
							message.what=GO_OUT;
							handler.sendMessage(message);
							alertDialog.dismiss();		
						}
					}
				});
				tv_cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (alertDialog != null) {
							alertDialog.dismiss();
						}
					}
				});
			}
		});
		
	}

}
