/*
 * Wraps an Alipay payment-parameter response into an AliPayEvent, adding the subject, orderId and
 * type captured at construction so listeners receive the request context along with the parsed
 * paramArrayList; when nothing was parsed, ErrorEvent(2, null) is sent instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AliPayEvent;
import com.prilatix.mamatuan.common.account.parse.AliPayRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AliPayHandle extends Handler {
	private Context context;
	private String subject;
	private String orderId;
	private String type;
	
	/**
	 * Each handler instance is tied to one request: subject, orderId and type are fixed here and
	 * copied into every event it sends.
	 */
	public AliPayHandle(Context context,String subject,String orderId,String type) {
		this.context=context;
		this.subject=subject;
		this.orderId=orderId;
		this.type=type;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AliPayRspinfo rspinfo = null;
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AliPayRspinfo.parseJson(result);
			
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			// Both branches forward rspinfo.paramArrayList, so a failure event may still carry
			// whatever list was parsed.
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AliPayEvent(true, rspinfo.msg,subject,orderId,type,rspinfo.paramArrayList));
			} else {
				eventsHandler.setActionEvent(new AliPayEvent(false, rspinfo.msg,subject,orderId,type,rspinfo.paramArrayList));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
