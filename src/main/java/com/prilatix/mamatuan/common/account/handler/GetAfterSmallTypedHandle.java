/*
 * Parses the reply string in msg.obj with GetAfterSmallTypedRspinfo.parseJson and passes a
 * GetAfterSmallTypedEvent to EventsHandler. The list is included only for a Flag of "Y", and msg
 * is included in both outcomes. ErrorEvent(2, null) is passed when there is no parsed reply.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAfterSmallTypedEvent;
import com.prilatix.mamatuan.common.account.parse.GetAfterSmallTypedRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAfterSmallTypedHandle extends Handler{
	private Context context;
	private String source;
	
	public GetAfterSmallTypedHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetAfterSmallTypedRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = GetAfterSmallTypedRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		// Each branch sets the event on this instance first and then calls eventHandler to
		// dispatch it.
		EventsHandler eventsHandle = EventsHandler.getIntance();		
		if (rspinfo != null) {			
			if ("Y".equals(rspinfo.Flag)) {
				// The list attached here is read from the parsed reply's afterBigTypes field.
				GetAfterSmallTypedEvent event = new GetAfterSmallTypedEvent(true,rspinfo.msg,rspinfo.afterBigTypes);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				GetAfterSmallTypedEvent event = new GetAfterSmallTypedEvent(false,rspinfo.msg,null);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}		
	}
}
