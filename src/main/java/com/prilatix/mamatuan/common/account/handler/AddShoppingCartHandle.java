/*
 * Converts an add-to-cart response string into an AddShoppingCartEvent on the shared
 * EventsHandler, with ErrorEvent(2, null) sent when no response object was produced.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AddShoppingCartEvent;
import com.prilatix.mamatuan.common.account.parse.AddShoppingCartRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AddShoppingCartHandle extends Handler {
	private Context context;
	public AddShoppingCartHandle(Context context) {
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AddShoppingCartRspinfo rspinfo = null;
		// msg.obj must carry the response as a String for the cast to succeed.
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AddShoppingCartRspinfo.parseJson(result);
			
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			// Only a "Y" Flag forwards userCartId and Code; any other Flag, including null, sends
			// null for both, so listeners must check isOk before reading them.
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AddShoppingCartEvent(true, rspinfo.msg,rspinfo.userCartId,rspinfo.Code));
			} else {
				eventsHandler.setActionEvent(new AddShoppingCartEvent(false, rspinfo.msg,null,null));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
