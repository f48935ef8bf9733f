/*
 * Shows the user's agent QR code image and its promotion remark. initEventListener registers with
 * EventsHandler and builds usersInterface, and initData asks for the code. The reply arrives in
 * actionPerformed as event type 188, which stores the URL and remark in fields and signals
 * handler. handler then calls updateView to load the image with Picasso and set the text, while a
 * failed reply only shows its message as a toast.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetAgentQRCodeEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import it.sephiroth.android.library.picasso.Picasso;

/** 项目描述：
 *          我的资源
 */
public class MyResourceActivity extends BaseActivity {

    private String agentQRCodeUrl;//获取二维码
    private String remark;//推广渠道
    private ImageView iv_subordinate;
    private TextView tv_remark;

    private UsersInterface usersInterface;
    private MyResourceActivity activity = null;// 初始化发布的activity 添加
    /**
     * Handler code meaning that the QR data is stored and the views should be refreshed.
     */
    private static final int UPDAT_USER_ERQR_FINISH = 16;


    @Override
    public void actionPerformed(ActionEvent event) {
        // Only type 188 is handled; the cast relies on that type always carrying a
        // GetAgentQRCodeEvent.
        if (event.getEventType() == 188) {
            GetAgentQRCodeEvent myEvent = (GetAgentQRCodeEvent) event;
            if (myEvent.isOk) {
                remark = myEvent.remark;
                // The fields are written before the empty message is sent, so updateView reads the
                // new values.
                agentQRCodeUrl = myEvent.agentQRCodeUrl;
                handler.sendEmptyMessage(UPDAT_USER_ERQR_FINISH);
            } else {
                ToastUtil.toast(myEvent.message);
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity; unknown codes fall through to
     * the default Handler handling.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDAT_USER_ERQR_FINISH:
                    // 更新二维码和说明
                    updateView();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    //更新页面控件
    private void updateView() {
        // Both values must be non-empty; if either is missing, the image and text stay as laid
        // out.
        if (!TextUtils.isEmpty(agentQRCodeUrl)&&!TextUtils.isEmpty(remark)) {
            // Loads with the application context, shows the warning drawable while loading and on
            // error, and scales the image into a 500 by 500 box while keeping its aspect ratio.
            Picasso.with(MainApplication.context).
                    load(agentQRCodeUrl).placeholder(R.drawable.meme_warn).
                    error(R.drawable.meme_warn).resize(500, 500).centerInside().into(iv_subordinate);
            tv_remark.setText(remark);
        }

    }

    @Override
    public void initViews() {
        this.activity = this;//初始化activity 添加
        hintTitleView(R.color.transparent);//隐藏标题栏


        iv_subordinate = (ImageView) findView(R.id.iv_my_subordinate_erm);
        tv_remark = (TextView) findView(R.id.tv_resoure_content);

    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left://左上角的返回按钮
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Needs usersInterface from initEventListener; the result comes back as an event, not as a
        // return value.
        usersInterface.getAgentQRCode();
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);

    }


    @Override
    public void initEventListener() {
        //注册事件到事件分发器
        EventsHandler.getIntance().registerListener(this);
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);

    }

    @Override
    protected void onDestroy() {
        // 释放对当前activity的引用
        if (activity != null) {
            // Drops the self-reference held in activity before the superclass teardown runs.
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * 方法描述：跳转到当前activity MyResourceActivity
     **/
    public static void gotoMyResourceActivity(Context context) {
        Intent intent = new Intent(context, MyResourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_resource;
    }


}
