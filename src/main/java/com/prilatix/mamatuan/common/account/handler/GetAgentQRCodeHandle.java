/*
 * Turns a String response delivered in an Android Message into an agent QR code result and
 * publishes it through the shared EventsHandler singleton. If nothing can be parsed, it publishes
 * ErrorEvent(2, null) instead. The implicit Handler() constructor binds to the creating thread's
 * Looper, so the object must be built on a thread that has one, and handleMessage then runs on
 * that thread.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAgentQRCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetAgentQRCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAgentQRCodeHandle extends Handler {
    private Context context;

    public GetAgentQRCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String or null; any other type makes this cast throw
        // ClassCastException.
        String rsp = (String) msg.obj;
        GetAgentQRCodeRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetAgentQRCodeRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            // "Y".equals is null-safe, so a null Flag or a lowercase "y" takes the failure branch.
            // That branch keeps only msg and sends the URL and remark as null.
            if ("Y".equals(rspinfo.Flag)) {
                eventsHandler.setActionEvent(new GetAgentQRCodeEvent(true, rspinfo.msg, rspinfo.agentQRCodeUrl, rspinfo.remark));
            } else {
                eventsHandler.setActionEvent(new GetAgentQRCodeEvent(false, rspinfo.msg, null,null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
