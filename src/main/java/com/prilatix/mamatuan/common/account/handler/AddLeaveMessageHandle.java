/*
 * Parses the String in each delivered Message with AddLeaveMessageRspinfo, then sets an
 * AddLeaveMessageEvent whose isOk is true only when Flag is "Y" and calls eventHandler() on the
 * shared EventsHandler.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AddLeaveMessageEvent;
import com.prilatix.mamatuan.common.account.parse.AddLeaveMessageRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AddLeaveMessageHandle extends Handler {
	private Context context;
	private String source;
	public AddLeaveMessageHandle(Context context, String source) {
		this.context=context;
		this.source=source;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AddLeaveMessageRspinfo rspinfo = null;
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AddLeaveMessageRspinfo.parseJson(result);
			
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			// Both branches pass rspinfo.msg through, so the server message reaches listeners on
			// failure as well.
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AddLeaveMessageEvent(true, rspinfo.msg));
			} else {
				eventsHandler.setActionEvent(new AddLeaveMessageEvent(false, rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			// Reached when result was null or parsing returned null, so each message still ends in
			// exactly one eventHandler() call.
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
