/*
 * Parses a String response into GetOptCodeByAgentNoRspinfo and publishes the result as one of two
 * event types, chosen by the source string given at construction. "account" selects
 * GetOptCodeByAgentNoEvent_account and "forget" selects GetOptCodeByAgentNoEvent_forget. Both
 * events carry the success flag and msg, plus the mobile value on success. A parse failure
 * publishes ErrorEvent(2, null) whatever the source.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetOptCodeByAgentNoEvent_account;
import com.prilatix.mamatuan.common.account.event.GetOptCodeByAgentNoEvent_forget;
import com.prilatix.mamatuan.common.account.parse.GetOptCodeByAgentNoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetOptCodeByAgentNoHandle extends Handler {
    private Context context;
    /**
     * Matched case-sensitively against "account" and "forget"; any other value, including null,
     * matches neither.
     */
    private String source;

    public GetOptCodeByAgentNoHandle(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String rsp = (String) msg.obj;
        GetOptCodeByAgentNoRspinfo rspinfo = null;
        if (rsp != null) {
            rspinfo = GetOptCodeByAgentNoRspinfo.parseJson(rsp);
        } else {
            ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        // Both start as null, and at most one is assigned: the one matching source.
        GetOptCodeByAgentNoEvent_account getOptCodeByAgentNoEvent_account = null;
        GetOptCodeByAgentNoEvent_forget getOptCodeByAgentNoEvent_forget = null;
        if (null != rspinfo) {
            // Flag "Y" passes rspinfo.mobile; any other Flag, including null, passes null as the
            // mobile.
            if ("Y".equals(rspinfo.Flag)) {
                if ("account".equals(source)) {
                    getOptCodeByAgentNoEvent_account = new GetOptCodeByAgentNoEvent_account(true, rspinfo.msg, rspinfo.mobile);
                } else if ("forget".equals(source)) {
                    getOptCodeByAgentNoEvent_forget = new GetOptCodeByAgentNoEvent_forget(true, rspinfo.msg, rspinfo.mobile);
                }

            } else {
                if ("account".equals(source)) {
                    getOptCodeByAgentNoEvent_account = new GetOptCodeByAgentNoEvent_account(false, rspinfo.msg, null);
                } else if ("forget".equals(source)) {
                    getOptCodeByAgentNoEvent_forget = new GetOptCodeByAgentNoEvent_forget(false, rspinfo.msg, null);
                }

            }

            // Source is checked a second time to pick which of the two locals to publish. With any
            // other source no setActionEvent call is made before eventHandler() runs.
            if ("account".equals(source)) {
                eventsHandler.setActionEvent(getOptCodeByAgentNoEvent_account);
            } else if ("forget".equals(source)) {
                eventsHandler.setActionEvent(getOptCodeByAgentNoEvent_forget);
            }
            eventsHandler.eventHandler();
        } else {
            eventsHandler.setActionEvent(new ErrorEvent(2, null));
            eventsHandler.eventHandler();
        }

    }

}
