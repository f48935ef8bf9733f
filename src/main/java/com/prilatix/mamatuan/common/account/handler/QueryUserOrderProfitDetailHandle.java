/*
 * Turns a JSON reply from a Message into an event on the EventsHandler singleton.
 * QueryUserOrderProfitDetailRspinfo parses the string. A "Y" Flag posts a successful
 * QueryUserOrderProfitDetailEvent with the parsed liRunInfos, and any other Flag posts a failed
 * one with null. The constructor's type string is attached in both cases. An unparsed reply posts
 * an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryUserOrderProfitDetailEvent;
import com.prilatix.mamatuan.common.account.parse.QueryUserOrderProfitDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryUserOrderProfitDetailHandle extends Handler {
    private Context context = null;
    /**
     * Copied unchanged into each event this handler posts, success or failure.
     */
    private String type;

    public QueryUserOrderProfitDetailHandle(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryUserOrderProfitDetailRspinfo rspinfo =null;
        // msg.obj must be a String or null; another type makes this cast throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryUserOrderProfitDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Reached with null for either a null reply or a null parseJson result.
        if(rspinfo != null){
            if("Y".equals(rspinfo.Flag)){
                QueryUserOrderProfitDetailEvent event = new QueryUserOrderProfitDetailEvent(true,rspinfo.msg, rspinfo.liRunInfos, type);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // liRunInfos is null here, while type is still passed so listeners can match the
                // failure to its request.
                QueryUserOrderProfitDetailEvent event = new QueryUserOrderProfitDetailEvent(false, rspinfo.msg,null, type);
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
