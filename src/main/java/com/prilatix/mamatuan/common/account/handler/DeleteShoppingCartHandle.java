/*
 * Parses the String carried in msg.obj with DeleteShoppingCartRspinfo.parseJson and turns it into
 * a DeleteShoppingCartEvent for EventsHandler. The event is successful when Flag is "Y", and
 * rspinfo.msg goes along in both outcomes. A missing reply object produces ErrorEvent(2, null).
 * Each dispatch sets the event first and then calls eventHandler.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.DeleteShoppingCartEvent;
import com.prilatix.mamatuan.common.account.parse.DeleteShoppingCartRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class DeleteShoppingCartHandle extends Handler {
    private Context context;
    private String sources;

    /**
     * Handler() runs implicitly here and binds to the calling thread's Looper, so handleMessage
     * later runs on that same thread.
     */
    public DeleteShoppingCartHandle(Context context) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = (String) msg.obj;
        DeleteShoppingCartRspinfo rspinfo = null;
        if (result != null) {
            rspinfo = DeleteShoppingCartRspinfo.parseJson(result);
        } else {
            ToastUtil.toast(result);
        }
        EventsHandler eventsHandle = EventsHandler.getIntance();

        if (rspinfo != null) {

            // A null Flag or any value other than exactly "Y" falls to the false event.
            if ("Y".equals(rspinfo.Flag)) {
                DeleteShoppingCartEvent event = new DeleteShoppingCartEvent(true, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            } else {
                DeleteShoppingCartEvent event = new DeleteShoppingCartEvent(false, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            }
        } else {
            eventsHandle.setActionEvent(new ErrorEvent(2, null));
            eventsHandle.eventHandler();
        }
    }
}
