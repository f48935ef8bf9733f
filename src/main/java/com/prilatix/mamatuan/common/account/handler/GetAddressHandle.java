/*
 * Parses the String in msg.obj with GetAddressRspinfo.parseJson and posts a GetAddressEvent
 * through EventsHandler. The event carries rspinfo.addressArrayList on success, meaning a Flag of
 * "Y", and null otherwise. The sources string given to the constructor travels with both outcomes.
 * ErrorEvent(2, null) is posted when nothing was parsed.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAddressEvent;
import com.prilatix.mamatuan.common.account.parse.GetAddressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAddressHandle extends Handler{
	@SuppressWarnings("unused")
	private Context context;
	private String sources;
	
	public GetAddressHandle(Context context,String sources){
		this.context=context;
		this.sources = sources;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetAddressRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = GetAddressRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				GetAddressEvent event = new GetAddressEvent(true,rspinfo.msg,rspinfo.addressArrayList,sources);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				// The address list is null on failure, but sources is still passed, so the event
				// keeps the same tag that a success event would have.
				GetAddressEvent event = new GetAddressEvent(false,rspinfo.msg,null,sources);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
