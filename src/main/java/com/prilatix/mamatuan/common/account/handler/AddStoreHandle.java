/*
 * Parses an add-store response string from the incoming Message and publishes an AddStoreEvent on
 * the shared EventsHandler, falling back to ErrorEvent(2, null) when no parsed object exists.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AddStoreEvent;
import com.prilatix.mamatuan.common.account.parse.AddStoreRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AddStoreHandle extends Handler {
	private Context context;
	public AddStoreHandle(Context context) {
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AddStoreRspinfo rspinfo = null;
		String result = (String)msg.obj;
		
		// Parsing runs only on a non-null result; otherwise rspinfo stays null and the error
		// branch below runs.
		if (result != null) {
			rspinfo = AddStoreRspinfo.parseJson(result);
			
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AddStoreEvent(true, rspinfo.msg));
			} else {
				eventsHandler.setActionEvent(new AddStoreEvent(false, rspinfo.msg));
			}
			// In every branch setActionEvent precedes eventHandler(), and eventHandler() is called
			// once per message.
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
