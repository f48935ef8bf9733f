/*
 * Turns a JSON reply from a Message into a PlaceOrderEvent or ErrorEvent and posts it through the
 * EventsHandler singleton. PlaceOrderRspinfo parses the string. A "Y" Flag sends the order number
 * along with the message. Any other Flag sends the message alone, and an unparsed reply sends an
 * ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.PlaceOrderEvent;
import com.prilatix.mamatuan.common.account.parse.PlaceOrderRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class PlaceOrderHandle extends Handler {
    private Context context = null;
    private String sources;

    public PlaceOrderHandle(Context context,String sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PlaceOrderRspinfo rspinfo =null;
        // msg.obj must be a String or null; other types throw ClassCastException here.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = PlaceOrderRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Null means there was no reply or parseJson returned null; both paths share one
        // ErrorEvent.
        if(rspinfo != null){
            // The literal is the receiver, so a null Flag is treated as failure.
            if("Y".equals(rspinfo.Flag)){
                PlaceOrderEvent event = new PlaceOrderEvent(true,rspinfo.msg,rspinfo.orderNo);
                eventsHandler.setActionEvent(event);
                eventsHandler.eventHandler();
            }else {
                // orderNo is null in the failed event, so listeners must check the success flag
                // before using it.
                PlaceOrderEvent event = new PlaceOrderEvent(false, rspinfo.msg,null);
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
