/*
 * Converts a String response into a GetCashApplyDetailEvent and publishes it through the shared
 * EventsHandler singleton, setting the event and then calling eventHandler(). The type string
 * given at construction is passed into every GetCashApplyDetailEvent, whether success or failure.
 * A response that cannot be parsed publishes ErrorEvent(2, null), which does not carry the type.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetCashApplyDetailEvent;
import com.prilatix.mamatuan.common.account.parse.GetCashApplyDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetCashApplyDetailHandle extends Handler {
    private Context context;
    private String type;

    public GetCashApplyDetailHandle(Context context,String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetCashApplyDetailRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetCashApplyDetailRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            // Flag must equal "Y" exactly for tiXianInfos to be forwarded. Otherwise the list is
            // replaced by null and only errorMsg is kept.
            if ("Y".equals(rspinfo.Flag)) {
                eventsHandler.setActionEvent(new GetCashApplyDetailEvent(true, rspinfo.errorMsg,  rspinfo.tiXianInfos,type));
            } else {
                eventsHandler.setActionEvent(new GetCashApplyDetailEvent(false, rspinfo.errorMsg, null,type));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
