/*
 * Handles a reply string by parsing msg.obj with CheckOptCodeRspinfo.parseJson and handing a
 * CheckOptCodeEvent that carries rspinfo.msg to EventsHandler. The event is successful only for a
 * Flag of "Y". When no reply object exists, an ErrorEvent with code 2 is dispatched instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.CheckOptCodeEvent;
import com.prilatix.mamatuan.common.account.parse.CheckOptCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class CheckOptCodeHandle extends Handler {
    private Context context;

    public CheckOptCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Handler's own handleMessage is empty, so this call adds no behavior.
        super.handleMessage(msg);
        String result = (String) msg.obj;
        CheckOptCodeRspinfo rspinfo = null;
        if (result != null) {
            rspinfo = CheckOptCodeRspinfo.parseJson(result);
        } else {
            ToastUtil.toast(result);
        }
        // Every branch below calls setActionEvent before eventHandler, handing the event over
        // first and then triggering its dispatch.
        EventsHandler eventsHandle = EventsHandler.getIntance();

        if (rspinfo != null) {

            if ("Y".equals(rspinfo.Flag)) {
                CheckOptCodeEvent event = new CheckOptCodeEvent(true, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            } else {
                CheckOptCodeEvent event = new CheckOptCodeEvent(false, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            }
        } else {
            eventsHandle.setActionEvent(new ErrorEvent(2, null));
            eventsHandle.eventHandler();
        }
    }
}
