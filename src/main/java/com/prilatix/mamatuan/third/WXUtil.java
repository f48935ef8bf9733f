package com.prilatix.mamatuan.third;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilatix.mamatuan.common.account.event.GetWXCodeFinishEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat open SDK. WeChat answers the login request by starting
 * wxapi.WXEntryActivity, which posts the auth code as GetWXCodeFinishEvent.
 */
public class WXUtil {

    /**
     * The app id registered with WeChat. The app names none, so this is a placeholder to be
     * replaced by the real one.
     */
    public static final String APP_ID = "APP_ID";

    /**
     * A new api for the application context, registered with APP_ID.
     */
    public static IWXAPI getWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * Asks WeChat for an auth code. When WeChat does not take the request (not installed, too
     * old), no answer will come, so a failed GetWXCodeFinishEvent is posted after the caller's
     * current work, which opens the wait dialog.
     */
    public static void appLoginWX(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!getWXAPI(context).sendReq(req)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventsHandler handler = EventsHandler.getIntance();
                    handler.setActionEvent(new GetWXCodeFinishEvent(false, "", ""));
                    handler.eventHandler();
                }
            });
        }
    }
}
