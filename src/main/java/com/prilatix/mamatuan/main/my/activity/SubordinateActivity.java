/*
 * Shows the user's QR code image on one screen, fetching it from the server when the screen
 * starts. initEventListener registers the activity with EventsHandler and builds usersInterface
 * through LocalProxy, then initData sends the request. actionPerformed receives the reply event.
 * On success it passes the URL to handler, which loads it into iv_subordinate with Picasso. On
 * failure it shows the event's message as a toast.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetUserQrCodeEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import it.sephiroth.android.library.picasso.Picasso;

public class SubordinateActivity extends BaseActivity {

    /**
     * Message code that handler matches to load the QR image; any other code goes to the default
     * Handler handling.
     */
    private static final int UPDAT_USER_ERQR_FINISH = 16;

    /**
     * Self-reference set in initViews and cleared to null in onDestroy.
     */
    private SubordinateActivity activity = null;
    /**
     * Assigned in initEventListener and used by initData, so initEventListener must run first or
     * initData throws NullPointerException.
     */
    private UsersInterface usersInterface;

    private ImageView iv_subordinate;

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            // user QR code request finished
            case 136:
                GetUserQrCodeEvent getUserQrCodeEvent = (GetUserQrCodeEvent) event;
                // The URL is sent as a Message instead of being drawn here, so the image load runs
                // on handler's thread, not on whichever thread delivered the event.
                if (getUserQrCodeEvent.isOk) {
                    Message message = Message.obtain();
                    message.what = UPDAT_USER_ERQR_FINISH;
                    message.obj = getUserQrCodeEvent.agentQRCodeUrl;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.toast(getUserQrCodeEvent.message);
                }
                break;
        }
    }

    private void updateView(String url){
        // Picasso shows meme_warn while loading and again if loading fails, then scales the bitmap
        // to fit inside 500 by 500 while keeping its aspect ratio; a 1000 by 600 image comes out
        // 500 by 300.
        Picasso.with(MainApplication.context)
                .load(url)
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize(500, 500)
                .centerInside()
                .into(iv_subordinate);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity, which on Android is the main thread, where the ImageView may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDAT_USER_ERQR_FINISH:
                    String url = (String) msg.obj;
                    // A null or empty URL is skipped, and the image view keeps its previous
                    // content.
                    if (!TextUtils.isEmpty(url)){
                        updateView(url);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_subordinate;
    }

    @Override
    public void initViews() {
        activity = this;
        hintTitleView(R.color.transparent);

        // Must be set before any reply arrives, because updateView draws into this view.
        iv_subordinate = (ImageView)findView(R.id.iv_my_subordinate_erm);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()){
            case R.id.id_linearlayout_title_left: finish();
                break;
        }
    }

    @Override
    public void initData() {
        usersInterface.getUserQrCode();
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // Registering makes EventsHandler deliver the reply to actionPerformed; both
        // UsersHttpPostOp and LocalProxy receive this activity.
        EventsHandler.getIntance().registerListener(this);
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    @Override
    protected void onDestroy() {
        if (activity != null) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Static entry point that other screens use to open this one; the Intent carries no extras.
     */
    public static void gotoSubordinateActivity(Context context) {
        Intent intent = new Intent(context, SubordinateActivity.class);
        context.startActivity(intent);
    }
}
