/*
 * Parses a String response from an Android Message into GetAreaCodeRspinfo and publishes a
 * success-or-failure GetAreaCodeEvent through the shared EventsHandler, or ErrorEvent(2, null)
 * when nothing was parsed. Success here is decided by a numeric errorCode rather than a "Y" flag.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAreaCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetAreaCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAreaCodeHandle extends Handler {
    private Context context;

    public GetAreaCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetAreaCodeRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetAreaCodeRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {

            // Only errorCode 0 counts as success. For example, 0 gives GetAreaCodeEvent(true,
            // errorMsg) and 1001 gives (false, errorMsg); both events carry only the message.
            if(0 == rspinfo.errorCode){
                eventsHandler.setActionEvent(new GetAreaCodeEvent(true, rspinfo.errorMsg));
            }else{
                eventsHandler.setActionEvent(new GetAreaCodeEvent(false, rspinfo.errorMsg));
            }
            eventsHandler.eventHandler();
        } else {
            // Reached when rsp was null or parseJson returned null.
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
