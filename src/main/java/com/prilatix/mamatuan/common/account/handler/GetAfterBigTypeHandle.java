/*
 * Parses the reply string in msg.obj with GetAfterBigTypeRspinfo.parseJson and hands a
 * GetAfterBigTypeEvent to EventsHandler. The event includes rspinfo.afterBigTypes only when Flag
 * is "Y"; otherwise it carries just msg and a null list. ErrorEvent(2, null) is posted when there
 * is no parsed reply.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAfterBigTypeEvent;
import com.prilatix.mamatuan.common.account.parse.GetAfterBigTypeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAfterBigTypeHandle extends Handler{
	private Context context;
	private String source;
	
	public GetAfterBigTypeHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetAfterBigTypeRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = GetAfterBigTypeRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				GetAfterBigTypeEvent event = new GetAfterBigTypeEvent(true,rspinfo.msg,rspinfo.afterBigTypes);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				// No type list is attached on failure, even if the reply contained one; only
				// rspinfo.msg is passed on.
				GetAfterBigTypeEvent event = new GetAfterBigTypeEvent(false,rspinfo.msg,null);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
