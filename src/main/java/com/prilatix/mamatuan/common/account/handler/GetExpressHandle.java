/*
 * Parses a String response into GetExpressRspinfo and publishes a GetExpressEvent through the
 * shared EventsHandler singleton, or ErrorEvent(2, null) when parsing gives nothing. In every
 * branch the event is set first and eventHandler() is called after it.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetExpressEvent;
import com.prilatix.mamatuan.common.account.parse.GetExpressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetExpressHandle extends Handler {
    private Context context;
    private String source;

    public GetExpressHandle(Context context,String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetExpressRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetExpressRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            if ("Y".equals(rspinfo.Flag)) {
                // On "Y" both the expresses list and orderNo are forwarded. The failure event sets
                // both to null and keeps msg.
                eventsHandler.setActionEvent(new GetExpressEvent(true, rspinfo.msg,  rspinfo.expresses,rspinfo.orderNo));
            } else {
                eventsHandler.setActionEvent(new GetExpressEvent(false, rspinfo.msg, null,null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
