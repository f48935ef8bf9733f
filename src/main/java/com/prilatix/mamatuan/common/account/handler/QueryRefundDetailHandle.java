/*
 * Converts a JSON reply in a Message into a QueryRefundDetailEvent or ErrorEvent and posts it
 * through the EventsHandler singleton. QueryRefundDetailRspinfo parses the string. The Flag sets
 * only the success value, since both branches pass the message and the parsed tuiKuanInfos. A
 * reply that did not parse gives an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryRefundDetailEvent;
import com.prilatix.mamatuan.common.account.parse.QueryRefundDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryRefundDetailHandle extends Handler {
    private Context context = null;
    private String source;
    public QueryRefundDetailHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryRefundDetailRspinfo rspinfo =null;
        // The cast needs msg.obj to be a String or null; other types throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryRefundDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null means no reply or a null parseJson result; either one posts the same ErrorEvent.
        if(rspinfo != null){
            if("Y".equals(rspinfo.Flag)){
                QueryRefundDetailEvent event = new QueryRefundDetailEvent(true,rspinfo.msg,rspinfo.tuiKuanInfos);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // Unlike most of these handlers, the failed event still carries the parsed
                // tuiKuanInfos, so listeners must check the success flag.
                QueryRefundDetailEvent event = new QueryRefundDetailEvent(false, rspinfo.msg,rspinfo.tuiKuanInfos);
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
