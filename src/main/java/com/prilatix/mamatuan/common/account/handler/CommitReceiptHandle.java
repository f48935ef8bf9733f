/*
 * Reads the reply string from msg.obj, parses it with CommitReceiptRspinfo.parseJson and publishes
 * the result as a CommitReceiptEvent through EventsHandler. The event's boolean is true only for a
 * Flag of "Y", and its text is rspinfo.msg. A null parse result becomes ErrorEvent(2, null).
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.CommitReceiptEvent;
import com.prilatix.mamatuan.common.account.parse.CommitReceiptRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class CommitReceiptHandle extends Handler{
	private Context context;
	private String source;
	
	/**
	 * This constructor implicitly runs Handler(), which ties the handler to the current thread's
	 * Looper and fails on a thread without one; messages are then handled on that thread.
	 */
	public CommitReceiptHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		CommitReceiptRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = CommitReceiptRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				CommitReceiptEvent event = new CommitReceiptEvent(true,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				CommitReceiptEvent event = new CommitReceiptEvent(false,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
