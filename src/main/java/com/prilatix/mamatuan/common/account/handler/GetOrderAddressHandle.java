/*
 * Parses a String response into GetOrderAddressRspinfo and publishes a GetOrderAddressEvent with
 * the address through the shared EventsHandler. When nothing was parsed it publishes ErrorEvent(2,
 * null). The implicit Handler() constructor ties the object to the creating thread's Looper, and
 * that is where handleMessage runs.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetOrderAddressEvent;
import com.prilatix.mamatuan.common.account.parse.GetOrderAddressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetOrderAddressHandle extends Handler {
private Context context;
        private String source;

public GetOrderAddressHandle(Context context,String source) {
        this.context = context;
        this.source = source;
        }

@Override
public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;
        GetOrderAddressRspinfo rspinfo = null;
        if (rsp != null) {
        rspinfo = GetOrderAddressRspinfo.parseJson(rsp);
        } else {
        // A null rsp leaves rspinfo null, which routes the flow to the ErrorEvent branch.
        ToastUtil.toast(rsp);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();


        if (null != rspinfo) {
        // Only an exact "Y" forwards rspinfo.address; otherwise the event carries msg and a null
        // address.
        if ("Y".equals(rspinfo.Flag)) {
        eventsHandler.setActionEvent(new GetOrderAddressEvent(true, rspinfo.msg,  rspinfo.address));
        } else {
        eventsHandler.setActionEvent(new GetOrderAddressEvent(false, rspinfo.msg, null));
        }
        eventsHandler.eventHandler();
        } else {
        eventsHandler.setActionEvent(new ErrorEvent(2, null));
        eventsHandler.eventHandler();
        }

        }

        }
