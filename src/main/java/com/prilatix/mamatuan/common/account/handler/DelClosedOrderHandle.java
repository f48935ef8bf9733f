/*
 * Receives a reply string in msg.obj, parses it with DelClosedOrderRspinfo.parseJson and reports
 * it as a DelClosedOrderEvent via EventsHandler. The event is true with rspinfo.msg when Flag is
 * "Y" and false with rspinfo.msg for any other Flag, null included. ErrorEvent(2, null) is sent
 * when there is no parsed reply.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.DelClosedOrderEvent;
import com.prilatix.mamatuan.common.account.parse.DelClosedOrderRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class DelClosedOrderHandle extends Handler{
	private Context context;
	private String source;
	
	public DelClosedOrderHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		DelClosedOrderRspinfo rspinfo=null;
		// A null payload skips parsing, so rspinfo stays null and the ErrorEvent branch below
		// runs.
		if (result != null) {
			rspinfo = DelClosedOrderRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				DelClosedOrderEvent event = new DelClosedOrderEvent(true,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				DelClosedOrderEvent event = new DelClosedOrderEvent(false,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
