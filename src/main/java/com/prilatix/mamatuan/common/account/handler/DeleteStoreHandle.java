/*
 * Parses the reply string in msg.obj with DeleteStoreRspinfo.parseJson and publishes a
 * DeleteStoreEvent via EventsHandler. The event is true for a Flag of "Y" and false otherwise, and
 * carries rspinfo.msg either way. When there is no parsed reply, ErrorEvent(2, null) is published
 * instead. setActionEvent is always called before eventHandler.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.DeleteStoreEvent;
import com.prilatix.mamatuan.common.account.parse.DeleteStoreRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class DeleteStoreHandle extends Handler {
    private Context context;
    private String type;

    /**
     * The implicit Handler() call requires the constructing thread to have a Looper, and messages
     * are delivered on that thread.
     */
    public DeleteStoreHandle(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = (String) msg.obj;
        DeleteStoreRspinfo rspinfo = null;
        if (result != null) {
            rspinfo = DeleteStoreRspinfo.parseJson(result);
        } else {
            ToastUtil.toast(result);
        }
        EventsHandler eventsHandle = EventsHandler.getIntance();

        if (rspinfo != null) {

            // The literal-first equals keeps a null Flag from throwing; the null simply selects
            // the false event.
            if ("Y".equals(rspinfo.Flag)) {
                DeleteStoreEvent event = new DeleteStoreEvent(true, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            } else {
                DeleteStoreEvent event = new DeleteStoreEvent(false, rspinfo.msg);
                eventsHandle.setActionEvent(event);
                eventsHandle.eventHandler();
            }
        } else {
            eventsHandle.setActionEvent(new ErrorEvent(2, null));
            eventsHandle.eventHandler();
        }
    }
}
