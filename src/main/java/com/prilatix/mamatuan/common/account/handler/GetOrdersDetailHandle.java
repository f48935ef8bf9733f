/*
 * Parses a String response into GetOrderDetailRspinfo and publishes a GetOrderDetailEvent with the
 * order detail through the shared EventsHandler, or ErrorEvent(2, null) when nothing could be
 * parsed. Success is decided by a numeric errorCode. The object must be created on a thread with a
 * Looper, because the implicit Handler() constructor binds to it.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetOrderDetailEvent;
import com.prilatix.mamatuan.common.account.parse.GetOrderDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetOrdersDetailHandle extends Handler {
    private Context context;
    private String sources;

    public GetOrdersDetailHandle(Context context,String sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetOrderDetailRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetOrderDetailRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {

            // Only errorCode 0 forwards orderDetail; for example, 0 gives (true, errorMsg,
            // orderDetail) and 500 gives (false, errorMsg, null).
            if(0 == rspinfo.errorCode){
                eventsHandler.setActionEvent(new GetOrderDetailEvent(true, rspinfo.errorMsg,rspinfo.orderDetail));
            }else{
                eventsHandler.setActionEvent(new GetOrderDetailEvent(false, rspinfo.errorMsg,null));
            }
            eventsHandler.eventHandler();
        } else {
            // Reached when rsp was null or parseJson returned null.
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
