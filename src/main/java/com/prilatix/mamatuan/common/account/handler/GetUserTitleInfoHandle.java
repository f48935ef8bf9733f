/*
 * Converts a JSON reply delivered in a Message into an event on the EventsHandler singleton. The
 * string is parsed with GetUserTitleInfoRspinfo. A "Y" Flag yields a successful
 * GetUserTitleInfoEvent carrying the parsed user, any other Flag a failed one, and an unparsed
 * reply an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserTitleInfoEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserTitleInfoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserTitleInfoHandle extends Handler {
    private Context context = null;

    public GetUserTitleInfoHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        GetUserTitleInfoRspinfo rspinfo = null;
        // The cast requires msg.obj to be a String or null; anything else throws
        // ClassCastException.
        String jsonString = (String) msg.obj;
        if (jsonString != null) {
            rspinfo = GetUserTitleInfoRspinfo.parseJson(jsonString);
        } else {
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Reached with null when the reply was null or parseJson returned null.
        if (rspinfo != null) {
            // Comparing from the literal means a null Flag falls to the failure branch rather than
            // throwing.
            if ("Y".equals(rspinfo.Flag)) {
                GetUserTitleInfoEvent event = new GetUserTitleInfoEvent(true, rspinfo.msg, rspinfo.user);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            } else {
                // The user is passed as null, so listeners get no user object on failure.
                GetUserTitleInfoEvent event = new GetUserTitleInfoEvent(false, rspinfo.msg, null);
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
