/*
 * Shows the user's profile details, fetched through a proxied UsersInterface. initEventListener
 * builds usersInterface and registers this activity with EventsHandler. initData then sends the
 * request and opens a loading dialog, so it needs initEventListener to have run first. When event
 * 180 arrives, actionPerformed closes the dialog. On success it posts the detail to the handler,
 * which calls updateView; otherwise it toasts the event's message. The static activity field
 * tracks the newest instance and is cleared on destroy only while it still refers to that
 * instance.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetUserInfoDetailEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.UserInfoDetail;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

public class UserInfoActivity extends BaseActivity {

    /**
     * The what code the handler matches to route a message's obj into updateView.
     */
    private static final int UPDATE_VIEW = 0x0010;
    private TextView tv_zfb;
    private TextView tv_wx_no;
    private TextView tv_mobile;
    private TextView tv_name;
    private TextView tv_idcard;
    private UsersInterface usersInterface;
    private TextView tv_idNo;
    private CircleImageView imageView;

    /**
     * Set in initViews and cleared when that instance is destroyed. It holds the most recently
     * created instance.
     */
    public static UserInfoActivity activity;
    /**
     * 更新界面
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIEW:
                    UserInfoDetail userInfoDetail = (UserInfoDetail) msg.obj;
                    // A message whose obj is null reaches updateView, which leaves the views
                    // unchanged.
                    updateView(userInfoDetail);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both tv_idNo and tv_idcard show getIdNo. The avatar loads through the application context
     * into a 100dp square, centered inside, with meme_warn shown while loading and on error.
     */
    private void updateView(UserInfoDetail userInfoDetail) {
        if(userInfoDetail==null){
            return;
        }
        tv_idNo.setText(userInfoDetail.getIdNo());
        tv_name.setText(userInfoDetail.getUserName());
        tv_idcard.setText(userInfoDetail.getIdNo());
        tv_zfb.setText(userInfoDetail.getAlipayAccount());
        tv_wx_no.setText(userInfoDetail.getWxAccount());
        tv_mobile.setText(userInfoDetail.getMobile());
        Picasso.with(MainApplication.context)
                .load(userInfoDetail.getImgUrl())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize(DisplayUtil.dip2px(this,100),DisplayUtil.dip2px(this,100))
                .centerInside()
                .into(imageView);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_info;
    }



    @Override
    public void initViews() {
        activity = this;
        hintTitleView(R.color.transparent);
        tv_idNo = findView(R.id.tv_user_id_no);
        tv_name = findView(R.id.tv_user_info_name);
        tv_idcard = findView(R.id.tv_user_info_idcard);
        tv_zfb = findView(R.id.tv_user_info_zfb_count);
        tv_wx_no = findView(R.id.tv_user_info_wx_name);
        tv_mobile = findView(R.id.tv_user_info_mobile);
        imageView = findView(R.id.view_user_info_image);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            // The title bar's left area acts as the back button.
            case R.id.id_linearlayout_title_left:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The result is not returned here; it arrives later as event 180 in actionPerformed.
        usersInterface.getUserInfoDetail();
        showmeidialog();
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // This assignment must happen before initData, which calls getUserInfoDetail on
        // usersInterface.
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this,this),this);
        // Without this registration, actionPerformed never receives event 180 and the loading
        // dialog stays open.
        EventsHandler.getIntance().registerListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            // 获取用户详情的事件
            case 180:
                // The dialog is closed on both success and failure.
                closeMeiDialog();
                GetUserInfoDetailEvent getUserInfoDetailEvent = (GetUserInfoDetailEvent) event;
                if(getUserInfoDetailEvent.isOk){
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message message = Message.obtain();
                    message.what = UPDATE_VIEW;
                    message.obj = getUserInfoDetailEvent.userInfoDetail;
                    handler.sendMessage(message);
                }else{
                    ToastUtil.toast(UserInfoActivity.this,getUserInfoDetailEvent.message);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one opened, from
        // clearing the newer reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public static void gotoUserInfoActivity(Context context){
        context.startActivity(new Intent(context,UserInfoActivity.class));
    }
}
