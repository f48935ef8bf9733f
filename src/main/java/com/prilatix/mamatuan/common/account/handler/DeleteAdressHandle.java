/*
 * Parses the String carried in msg.obj with DeleteAdressRspinfo.parseJson and reports the outcome
 * through EventsHandler. A DeleteAdressEvent is true when Flag is "Y" and false for any other
 * Flag, and carries rspinfo.msg in both cases. ErrorEvent(2, null) is dispatched when no reply
 * object is available.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.DeleteAdressEvent;
import com.prilatix.mamatuan.common.account.parse.DeleteAdressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class DeleteAdressHandle extends Handler{
	private Context context;
	
	public DeleteAdressHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		DeleteAdressRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = DeleteAdressRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		// rspinfo is null here either when the payload was null or when parseJson returned null.
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				DeleteAdressEvent event = new DeleteAdressEvent(true,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				DeleteAdressEvent event = new DeleteAdressEvent(false,rspinfo.msg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
