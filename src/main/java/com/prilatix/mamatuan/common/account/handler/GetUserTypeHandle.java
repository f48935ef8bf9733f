/*
 * Turns a JSON reply held in a Message into a GetUserTypeEvent or an ErrorEvent posted through the
 * EventsHandler singleton. After GetUserTypeRspinfo parses the string, the Flag picks the success
 * value of the event. An unparsed reply gives an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserTypeEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserTypeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserTypeHandle extends Handler {
    private Context context = null;

    public GetUserTypeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        GetUserTypeRspinfo rspinfo =null;
        // msg.obj must be a String or null; another type makes this cast throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = GetUserTypeRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null here means either no reply or a null result from parseJson; both give the same
        // ErrorEvent.
        if(rspinfo != null){
            if("Y".equals(rspinfo.Flag)){
                GetUserTypeEvent event = new GetUserTypeEvent(true,rspinfo.msg,rspinfo.userType);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // The failed event still carries rspinfo.userType as parsed, so listeners must
                // read the success flag rather than test the type for null.
                GetUserTypeEvent event = new GetUserTypeEvent(false, rspinfo.msg,rspinfo.userType);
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
