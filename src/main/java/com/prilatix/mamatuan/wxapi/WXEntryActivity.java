/*
 * Receives what WeChat returns after a login or share request. onCreate passes the launching
 * intent to the SDK API, which calls back onResp. onResp shows a toast when a request is denied or
 * cancelled and takes the auth code from a successful login. It then posts a GetWXCodeFinishEvent
 * through the shared EventsHandler and closes the activity.
 */
package com.prilatix.mamatuan.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.prilatix.mamatuan.common.account.event.GetWXCodeFinishEvent;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.third.WXUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static MainApplication application;
    private IWXAPI api;

    /**
     * These values are compared with baseResp.getType() to tell a login response from a share
     * response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MainApplication) this.getApplication();
        api = WXUtil.getWXAPI(application);
        // handleIntent parses the intent and calls onResp on this handler; without it no result
        // reaches the app.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String code = "";
        LogUtils.errors("---------------" + baseResp.errStr);
        LogUtils.errors("错误码 : " + baseResp.errCode);
        boolean isSucc = false;
        // Any other error code gets no toast and leaves isSucc false and code empty.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    ToastUtil.toast("分享失败");
                } else {
                    ToastUtil.toast("登录失败");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        isSucc = true;
                        // The cast is done only in the login branch, where the response is a
                        // SendAuth.Resp.
                        code = ((SendAuth.Resp) baseResp).code;
                        LogUtils.infos("登录code = " + code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        ToastUtil.toast("微信分享成功");
                        finish();
                        break;
                }
                break;
        }
        // Every response reaches this point, including share results and failures, and isSucc is
        // true only for a successful login.
        EventsHandler handler = EventsHandler.getIntance();
        handler.setActionEvent(new GetWXCodeFinishEvent(isSucc, "", code));
        handler.eventHandler();
        finish();
    }
}
