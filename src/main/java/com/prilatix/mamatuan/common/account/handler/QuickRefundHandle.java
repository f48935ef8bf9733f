/*
 * Turns a JSON reply carried by a Message into a QuickRefundEvent or ErrorEvent posted through the
 * EventsHandler singleton. QuickRefundRspinfo parses the string. The event carries only a success
 * value and the message, with the success value chosen by whether Flag is "Y". An unparsed reply
 * gives an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QuickRefundEvent;
import com.prilatix.mamatuan.common.account.parse.QuickRefundRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QuickRefundHandle extends Handler {
    private Context context = null;
    private String source;

    public QuickRefundHandle(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QuickRefundRspinfo rspinfo =null;
        // msg.obj must be a String or null; another type makes this cast throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QuickRefundRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null comes from a missing reply or a null parseJson result; both post the same
        // ErrorEvent.
        if(rspinfo != null){
            // The literal is the receiver, so a null Flag means failure rather than an exception.
            if("Y".equals(rspinfo.Flag)){
                QuickRefundEvent event = new QuickRefundEvent(true,rspinfo.msg);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // Success and failure differ only in the boolean; the message is passed through
                // unchanged in both.
                QuickRefundEvent event = new QuickRefundEvent(false, rspinfo.msg);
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
