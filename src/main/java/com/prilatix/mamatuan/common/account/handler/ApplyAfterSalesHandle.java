/*
 * Turns a reply string delivered in a Message into an event for EventsHandler. handleMessage
 * parses msg.obj with ApplyAfterSalesRspinfo.parseJson and posts an ApplyAfterSalesEvent that is
 * successful only when Flag equals "Y" and carries rspinfo.msg either way. When there is no parsed
 * reply it posts ErrorEvent(2, null) instead. In every branch the event is set with setActionEvent
 * before eventHandler is called.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.ApplyAfterSalesEvent;
import com.prilatix.mamatuan.common.account.parse.ApplyAfterSalesRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class ApplyAfterSalesHandle extends Handler{
	private Context context;
	
	/**
	 * The implicit Handler() super call binds this handler to the creating thread's Looper, so it
	 * must be built on a thread that has one.
	 */
	public ApplyAfterSalesHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		ApplyAfterSalesRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = ApplyAfterSalesRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				ApplyAfterSalesEvent event = new ApplyAfterSalesEvent(true,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				ApplyAfterSalesEvent event = new ApplyAfterSalesEvent(false,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
