/*
 * Receives WeChat payment results. onCreate shows the pay_result layout and passes the launching
 * intent to the SDK. onNewIntent does the same for an intent delivered to an instance that is
 * already running. onResp turns a pay-type response into a WxPayFinishEvent posted through
 * EventsHandler, and in every case finishes the activity.
 */
package com.prilatix.mamatuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.third.WXUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "sino";

    private static MainApplication application;
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        application = (MainApplication) this.getApplication();
        api = WXUtil.getWXAPI(application);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        ToastUtil.toast(this, "onNewIntent");

        super.onNewIntent(intent);

        // setIntent makes getIntent() return the newest intent instead of the one that created the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.errors("onResp  onPayFinish, errCode = " + resp.errCode + "    resp.getType()=" + resp.getType());

        // A response of any other type posts no event and only finishes.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            EventsHandler handler = EventsHandler.getIntance();
            String errMessage = "";
            // Codes other than 0, -1 and -2 leave the message empty.
            if(resp.errCode == 0){
                errMessage = "支付成功";
            }else if(resp.errCode == -1){
                errMessage = "支付失败";

            }else if (resp.errCode == -2){
                errMessage = "用户取消支付";
            }
            // isOk is always true here, so listeners read the outcome from the raw errCode, such
            // as -2 for a cancel.
            WxPayFinishEvent event = new WxPayFinishEvent(true, errMessage, resp.errCode);
            handler.setActionEvent(event);
            handler.eventHandler();
        }

        finish();


    }
}
