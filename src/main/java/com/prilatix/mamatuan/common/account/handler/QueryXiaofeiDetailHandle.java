/*
 * Turns a JSON reply from a Message into a QueryXiaofeiDetailEvent or an ErrorEvent on the
 * EventsHandler singleton. QueryXiaofeiDetailRspinfo parses the string. The numeric errorCode, not
 * a Flag, decides success, and the text comes from errorMsg. An unparsed reply gives an ErrorEvent
 * with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryXiaofeiDetailEvent;
import com.prilatix.mamatuan.common.account.parse.QueryXiaofeiDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryXiaofeiDetailHandle extends Handler {
    private Context context = null;
    public QueryXiaofeiDetailHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryXiaofeiDetailRspinfo rspinfo =null;
        // msg.obj must be a String or null; other types throw ClassCastException at this cast.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryXiaofeiDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null covers both a missing reply and a null result from parseJson.
        if(rspinfo != null){
            // Only zero counts as success; any other code, negative included, takes the failure
            // branch.
            if(rspinfo.errorCode == 0){
                // The fourth argument is an empty string on success but null on failure, so
                // listeners reading it must handle both.
                QueryXiaofeiDetailEvent event = new QueryXiaofeiDetailEvent(true,rspinfo.errorMsg,rspinfo.agentInfosArrayList,"");
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                QueryXiaofeiDetailEvent event = new QueryXiaofeiDetailEvent(false, rspinfo.errorMsg,null,null);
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
