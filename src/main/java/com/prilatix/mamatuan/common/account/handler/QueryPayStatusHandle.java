/*
 * Turns a JSON reply carried by a Message into a QueryPayStatusEvent or an ErrorEvent and posts it
 * through the EventsHandler singleton. QueryPayStatusRspinfo parses the string. A "Y" Flag passes
 * on the parsed payStatus; any other Flag passes null. An unparsed reply gives an ErrorEvent with
 * code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryPayStatusEvent;
import com.prilatix.mamatuan.common.account.parse.QueryPayStatusRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryPayStatusHandle extends Handler {
    private Context context = null;
    private String source;

    public QueryPayStatusHandle(Context context,String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryPayStatusRspinfo rspinfo =null;
        // The cast demands a String or null in msg.obj; anything else throws ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryPayStatusRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null arises from a null reply or a null parseJson result; both produce the same
        // ErrorEvent.
        if(rspinfo != null){
            // With the literal as receiver, a missing Flag selects the failure branch instead of
            // throwing.
            if("Y".equals(rspinfo.Flag)){
                QueryPayStatusEvent event = new QueryPayStatusEvent(true,rspinfo.msg,rspinfo.payStatus);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // payStatus is null in the failed event even if the reply contained one.
                QueryPayStatusEvent event = new QueryPayStatusEvent(false, rspinfo.msg,null);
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
