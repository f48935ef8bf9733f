/*
 * Turns the raw response string delivered in a Message into an AddAddressEvent and hands it to the
 * shared EventsHandler; a null string or an unparsed response becomes ErrorEvent(2, null) instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AddAddressEvent;
import com.prilatix.mamatuan.common.account.parse.AddAddressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AddAddressHandle extends Handler {
	private Context context;
	public AddAddressHandle(Context context) {
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AddAddressRspinfo rspinfo = null;
		// msg.obj must hold a String, otherwise this cast throws ClassCastException before any
		// event is sent.
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AddAddressRspinfo.parseJson(result);
			
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			// A null Flag falls to the false branch, because the literal is the receiver of
			// equals.
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AddAddressEvent(true, rspinfo.msg));
			} else {
				eventsHandler.setActionEvent(new AddAddressEvent(false, rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
