/*
 * Entry login screen that offers WeChat login and links to the account-login and registration
 * screens. WeChat login runs in two stages. The button starts authorisation through WXUtil; the
 * resulting code arrives as event 1003 and is passed to wxLogin. The wxLogin result arrives as
 * event 107, which opens MainActivity on success. A waiting dialog is shown before each stage and
 * closed when that stage's event arrives. initData also loads the background image and starts its
 * zoom.
 */
package com.prilatix.mamatuan.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.prilatix.mamatuan.MainActivity;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetWXCodeFinishEvent;
import com.prilatix.mamatuan.common.account.event.WxLoginEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.AutoZoomInImageViewScaX;
import com.prilatix.mamatuan.third.WXUtil;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity {

    private static LoginActivity activity;
    private UsersInterface userInterface;

    private ImageView ll_login;

    private AutoZoomInImageViewScaX iv_login_bg;

    // 屏幕宽、高
    private int displayWidth, displayHeight;
    // ImageView控件的宽度与高度
    private float im_width, im_hight;


    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            // WeChat login finished
            case 107:
                // Closes the dialog that case 1003 opened for the wxLogin request.
                closeMeiDialog();
                WxLoginEvent wxLoginEvent = (WxLoginEvent) event;
                if (wxLoginEvent.isOk) {
                    MainActivity.gotoMainActivity(LoginActivity.this, "login", 1);
                    finish();
                } else {
                    ToastUtil.toast(wxLoginEvent.message);
                }
                break;
            // WeChat auth code received
            case 1003:
                // Closes the dialog opened by the WeChat button, and a new one is shown for
                // wxLogin, so each stage has its own dialog.
                closeMeiDialog();
                GetWXCodeFinishEvent getWXEvent = (GetWXCodeFinishEvent) event;
                if (getWXEvent.isOk) {
                    userInterface.wxLogin(getWXEvent.wxCode);
                    showmeidialog();
                } else {
                    ToastUtil.toast("获取微信code失败！");
                }
            default:
                break;
        }

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        activity = this;
        ll_login = (ImageView) findView(R.id.ll_login_btn);
        iv_login_bg = (AutoZoomInImageViewScaX) findView(R.id.iv_login_bg);
    }

    @Override
    public void initData() {
        hintTitleView(R.color.transparent);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels is stored in displayWidth and displayHeight.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        // 将存储于drawable文件夹中的背景图片资源转化为Bitmap型
        Bitmap bmph = BitmapFactory.decodeResource(getResources(), R.drawable.login_bg);
        // 设定ImageView的内容为新生成的图片

        iv_login_bg.setImageBitmap(bmph);
        // The zoom start is queued with post, so it runs on the UI thread after the image view has
        // been attached and laid out, not during initData.
        iv_login_bg.post(new Runnable() {
            @Override
            public void run() {
                iv_login_bg.init().
                        startZoomInBySpanDelayed(
                                1.0f,
                                10000,
                                500);

            }
        });
    }

    @Override
    public void initListener() {
        setOnClick(ll_login);
        findView(R.id.tv_mobile_login).setOnClickListener(this);
        findView(R.id.tv_mobile_register).setOnClickListener(this);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mobile_login:
                // Opening the account-login or registration screen finishes this one.
                AccountLoginActivity.gotoAccountLoginActivity(this);
                finish();
                break;
            case R.id.tv_mobile_register:
                AccountRegisterActivity.gotoAccountRegisterActivity(this);
                finish();
                break;
            case R.id.ll_login_btn:
                // The dialog stays up until the 1003 event closes it.
                WXUtil.appLoginWX(getApplication());
                showmeidialog();
                break;
            default:

                break;
        }
    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // The wxLogin call in case 1003 goes through this proxied interface, so it must be set
        // before the WeChat reply arrives.
        userInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    public static void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
