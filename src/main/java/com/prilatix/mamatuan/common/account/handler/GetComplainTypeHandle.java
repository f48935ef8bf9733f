/*
 * Parses a String response with GetUserInfoRspinfo and publishes a GetUserInfoEvent through the
 * shared EventsHandler singleton. The event carries the user on success. It follows the same
 * parse, decide and publish steps as the neighbouring handlers, falling back to ErrorEvent(2,
 * null) when parsing yields nothing.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserInfoEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserInfoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetComplainTypeHandle extends Handler {

    private Context context;

    public GetComplainTypeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        // The response is read with the user-info parser, so it must have the shape that parser
        // accepts, and the result is reported as a GetUserInfoEvent.
        GetUserInfoRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetUserInfoRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            // errorCode is compared in text form, so only a value that prints as "0" forwards
            // rspinfo.user. Any other code sends the failure event with user set to null.
            if ("0".equals(String.valueOf(rspinfo.errorCode))) {
                eventsHandler.setActionEvent(new GetUserInfoEvent(true, rspinfo.errorMsg, rspinfo.user));
            } else {
                eventsHandler.setActionEvent(new GetUserInfoEvent(false, rspinfo.errorMsg, null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
