/*
 * Converts a reply string passed in msg.obj into a BalancePayEvent dispatched through
 * EventsHandler. A parsed reply counts as success when Flag is exactly "Y" and as failure
 * otherwise, and it carries the reply's msg in both cases. A reply that is absent or not parsed
 * becomes ErrorEvent(2, null).
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.BalancePayEvent;
import com.prilatix.mamatuan.common.account.parse.BalancePayRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class BalancePayHandle extends Handler{
	private Context context;
	
	public BalancePayHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast throws ClassCastException unless the sender put a String, or null, into obj.
		String result = (String) msg.obj;
		BalancePayRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = BalancePayRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				BalancePayEvent event = new BalancePayEvent(true,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				BalancePayEvent event = new BalancePayEvent(false,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
