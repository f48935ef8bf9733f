/*
 * Turns a raw JSON reply carried by a Message into an event on the shared EventsHandler singleton.
 * handleMessage parses the string with GetUserQrCodeRspinfo. When Flag is "Y" it posts a
 * successful GetUserQrCodeEvent with the QR code URL and value; otherwise it posts a failed one
 * with only the message. When there is nothing parsed it posts an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserQrCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserQrCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserQrCodeHandle extends Handler {
    private Context context = null;

    public GetUserQrCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        GetUserQrCodeRspinfo rspinfo = null;
        // msg.obj must be a String or null; any other object makes this cast throw
        // ClassCastException before any event is posted.
        String jsonString = (String) msg.obj;
        if (jsonString != null) {
            rspinfo = GetUserQrCodeRspinfo.parseJson(jsonString);
        } else {
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // A null rspinfo covers both a missing reply and a null result from parseJson, so both end
        // in the same ErrorEvent.
        if (rspinfo != null) {
            // equals is called on the literal, so a missing Flag counts as failure instead of
            // throwing.
            if ("Y".equals(rspinfo.Flag)) {
                GetUserQrCodeEvent event = new GetUserQrCodeEvent(true, rspinfo.msg, rspinfo.agentQRCodeUrl, rspinfo.value);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            } else {
                GetUserQrCodeEvent event = new GetUserQrCodeEvent(false, rspinfo.msg,null,null);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }
        } else {
            ErrorEvent errorEvent = new ErrorEvent(2, null);
            eventsHandler.setActionEvent(errorEvent);
            eventsHandler.eventHandler();
        }

    }
}
