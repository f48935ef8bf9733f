/*
 * Parses a String response into GetOrderByIdRspinfo and publishes a GetOrderByIdEvent carrying the
 * order list and balance through the shared EventsHandler singleton. It publishes ErrorEvent(2,
 * null) when the response was null or unparsable. In each branch the event is set before
 * eventHandler() is called.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetOrderByIdEvent;
import com.prilatix.mamatuan.common.account.parse.GetOrderByIdRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetOrderByIdHandle extends Handler {
    private Context context;
    private String source;

    public GetOrderByIdHandle(Context context,String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetOrderByIdRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetOrderByIdRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            if ("Y".equals(rspinfo.Flag)) {
                // On "Y" both ordersArrayList and balance are forwarded together. On any other
                // Flag both are null, so a receiver gets no balance from a failed lookup.
                eventsHandler.setActionEvent(new GetOrderByIdEvent(true, rspinfo.msg,  rspinfo.ordersArrayList,rspinfo.balance));
            } else {
                eventsHandler.setActionEvent(new GetOrderByIdEvent(false, rspinfo.msg, null,null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
