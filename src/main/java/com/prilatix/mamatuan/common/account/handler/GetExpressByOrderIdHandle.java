/*
 * Turns a String response into a GetExpressByOrderIdEvent holding the delivery record and
 * publishes it on the shared EventsHandler. It publishes ErrorEvent(2, null) when nothing could be
 * parsed. Because the implicit Handler() constructor binds to the current thread's Looper, the
 * object must be constructed on a thread that has one.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetExpressByOrderIdEvent;
import com.prilatix.mamatuan.common.account.parse.GetExpressByOrderIdRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetExpressByOrderIdHandle extends Handler {
    private Context context;
    private String source;

    public GetExpressByOrderIdHandle(Context context,String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetExpressByOrderIdRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetExpressByOrderIdRspinfo.parseJson(rsp);
        } else {
            // With rsp null, rspinfo stays null, so after this call the flow falls through to the
            // ErrorEvent branch.
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            // Only Flag "Y" forwards rspinfo.delivery; a null or other Flag sends a null delivery
            // together with msg.
            if ("Y".equals(rspinfo.Flag)) {
                eventsHandler.setActionEvent(new GetExpressByOrderIdEvent(true, rspinfo.msg,  rspinfo.delivery));
            } else {
                eventsHandler.setActionEvent(new GetExpressByOrderIdEvent(false, rspinfo.msg, null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
