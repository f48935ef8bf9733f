/*
 * Converts a freight-price reply from Message.obj into a GetProductfreightEvent and dispatches it
 * through the EventsHandler singleton. A Flag of "Y" passes freightPrice with msg; any other Flag
 * passes msg with a null price. When no reply was parsed, an ErrorEvent with code 2 is dispatched.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductfreightEvent;
import com.prilatix.mamatuan.common.account.parse.GetProductfreightRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 *  获取产品运费
 */
public class GetProductfreightHandle extends Handler {
    private Context context;
    private String sources;

    public GetProductfreightHandle(Context context, String sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast expects a String or null in obj; any other type throws ClassCastException
        // before anything is dispatched.
        String json = (String) msg.obj;
        GetProductfreightRspinfo getProductfreightRspinfo = null;

        if (json != null) {
            getProductfreightRspinfo = GetProductfreightRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }

        EventsHandler eventHandler = EventsHandler.getIntance();

        GetProductfreightEvent getProductfreightEvent = null;
        if (getProductfreightRspinfo != null) {
            // Example: Flag "N" builds GetProductfreightEvent(false, msg, null), so the price is
            // null whenever the flag is not "Y".
            if ("Y".equals(getProductfreightRspinfo.Flag)) {
                getProductfreightEvent = new GetProductfreightEvent(true, getProductfreightRspinfo.msg, getProductfreightRspinfo.freightPrice);
            } else {
                getProductfreightEvent = new GetProductfreightEvent(false, getProductfreightRspinfo.msg, null);
            }
            eventHandler.setActionEvent(getProductfreightEvent);
            eventHandler.eventHandler();
        } else {
            eventHandler.setActionEvent(new ErrorEvent(2, null));
            eventHandler.eventHandler();
        }
    }

}
