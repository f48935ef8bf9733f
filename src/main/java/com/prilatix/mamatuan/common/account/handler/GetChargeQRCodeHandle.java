/*
 * Maps a String response delivered through an Android Message onto a paged GetChargeQRCodeEvent
 * carrying page, pageSize and itemsList, published through the shared EventsHandler. A response
 * that cannot be parsed yields ErrorEvent(2, null).
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetChargeQRCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetChargeQRCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetChargeQRCodeHandle extends Handler {
    private Context context;

    public GetChargeQRCodeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A non-String obj makes this cast throw; a null obj leads to the ErrorEvent branch.
        String rsp = (String) msg.obj;
        GetChargeQRCodeRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetChargeQRCodeRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
            // Success is judged by the text form of errorCode: 0 becomes "0" and succeeds, while
            // 1001 becomes "1001" and fails. The failure event sets page, pageSize and itemsList
            // to null, so receivers must not read them in that case.
            if ("0".equals(String.valueOf(rspinfo.errorCode))) {
                eventsHandler.setActionEvent(new GetChargeQRCodeEvent(true, rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize, rspinfo.itemsList));
            } else {
                eventsHandler.setActionEvent(new GetChargeQRCodeEvent(false, rspinfo.errorMsg, null, null, null));
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
