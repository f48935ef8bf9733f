/*
 * Converts a payment QR code reply from Message.obj into a GetPayQRCodeEvent and dispatches it
 * through the EventsHandler singleton. An errorCode of 0 counts as success and carries
 * alipayQRCode; any other code carries only errorMsg. If no reply was parsed, an ErrorEvent with
 * code 2 is dispatched.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetPayQRCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetPayQRCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * 获取支付宝二维码
 */
public class GetPayQRCodeHandle extends Handler {
    private Context context;

    public GetPayQRCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        String json = (String) msg.obj;

        GetPayQRCodeRspinfo getPayQRCodeRspinfo = null;
        if (json != null) {
            //解析json代码，获取支付宝二维码
            getPayQRCodeRspinfo = GetPayQRCodeRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }

        EventsHandler eventsHandler = EventsHandler.getIntance();

        GetPayQRCodeEvent getPayQRCodeEvent = null;

        if (getPayQRCodeRspinfo != null) {
            // A numeric check, unlike the "Y" Flag test in several sibling handlers. Example:
            // errorCode 3 builds GetPayQRCodeEvent(false, errorMsg, null).
            if (0 == getPayQRCodeRspinfo.errorCode) {
                getPayQRCodeEvent = new GetPayQRCodeEvent(true, getPayQRCodeRspinfo.errorMsg, getPayQRCodeRspinfo.alipayQRCode);
            } else {
                getPayQRCodeEvent = new GetPayQRCodeEvent(false, getPayQRCodeRspinfo.errorMsg, null);
            }
            eventsHandler.setActionEvent(getPayQRCodeEvent);
            eventsHandler.eventHandler();
        }else {
            // Taken when json was null, since parsing is then skipped and the parsed reply stays
            // null.
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }
    }
}
