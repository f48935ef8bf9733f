/*
 * Turns a JSON reply from a Message into an event on the EventsHandler singleton.
 * HaveValidPasswordRspinfo parses the string. Its numeric errorCode, not a Flag string, picks
 * between a successful and a failed HaveValidPasswordEvent. A reply that did not parse yields an
 * ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.HaveValidPasswordEvent;
import com.prilatix.mamatuan.common.account.parse.HaveValidPasswordRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class HaveValidPasswordHandle extends Handler {
    private Context context = null;

    public HaveValidPasswordHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HaveValidPasswordRspinfo rspinfo =null;
        // The cast needs msg.obj to be a String or null; other types throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = HaveValidPasswordRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Covers both a null reply and a null result from parseJson.
        if(rspinfo != null){
            // Only zero counts as success; any other code, negative included, gives a failed event
            // with errorMsg and a null haveValidPassword.
            if(rspinfo.errorCode == 0){
                HaveValidPasswordEvent event = new HaveValidPasswordEvent(true,rspinfo.errorMsg,rspinfo.haveValidPassword);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                HaveValidPasswordEvent event = new HaveValidPasswordEvent(false, rspinfo.errorMsg,null);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }
        }else{
            ErrorEvent errorEvent = new ErrorEvent(2,null);
            eventsHandler.setActionEvent(errorEvent);
            eventsHandler.eventHandler();
        }

    }
}
