/*
 * Parses the String in msg.obj with CancelOrderRspinfo.parseJson and reports the outcome as a
 * CancelOrderEvent through EventsHandler. When parsing yields nothing it reports ErrorEvent(2,
 * null) instead. Unlike the handlers that pass msg, both outcome events here carry
 * rspinfo.errorMsg.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.CancelOrderEvent;
import com.prilatix.mamatuan.common.account.parse.CancelOrderRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class CancelOrderHandle extends Handler{
	private Context context;
	private String sources;
	
	public CancelOrderHandle(Context context,String source){
		this.context=context;
		this.sources=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		CancelOrderRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = CancelOrderRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			// Comparing from the literal means a null Flag simply fails the test without a
			// NullPointerException; "y" or "N" also lead to the false branch.
			if ("Y".equals(rspinfo.Flag)) {
				CancelOrderEvent event = new CancelOrderEvent(true,rspinfo.errorMsg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				CancelOrderEvent event = new CancelOrderEvent(false,rspinfo.errorMsg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
