/*
 * Parses a JSON reply from a Message with QueryPointDetailRspinfo and posts a
 * QueryPointDetailEvent on the EventsHandler singleton. A "Y" Flag selects success with the parsed
 * points, and any other Flag selects failure with null points. The source string from the
 * constructor is passed along in either case. An unparsed reply posts an ErrorEvent with code 2
 * instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryPointDetailEvent;
import com.prilatix.mamatuan.common.account.parse.QueryPointDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryPointDetailHandle extends Handler {
    private Context context = null;
    /**
     * Copied unchanged into every QueryPointDetailEvent this handler posts; never read otherwise.
     */
    private String source;

    public QueryPointDetailHandle(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryPointDetailRspinfo rspinfo =null;
        // msg.obj must be a String or null, or this cast throws ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryPointDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Covers both a null reply and a null result from parseJson.
        if(rspinfo != null){
            if("Y".equals(rspinfo.Flag)){
                QueryPointDetailEvent event = new QueryPointDetailEvent(true,rspinfo.msg,rspinfo.points,source);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // Points are null on failure, while source is still passed so listeners can tell
                // which request failed.
                QueryPointDetailEvent event = new QueryPointDetailEvent(false, rspinfo.msg,null,source);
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
