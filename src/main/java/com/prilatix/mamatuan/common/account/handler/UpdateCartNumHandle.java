/*
 * Posts the outcome of changing a cart quantity to the shared EventsHandler, choosing the event
 * class by the sources string given to the constructor. The parsed Flag decides success, and only
 * "Y" counts. sources decides the class: "atonce" yields UpdateCartNumEvent_atonce, and anything
 * else yields the plain UpdateCartNumEvent. An unparsed reply gives an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdateCartNumEvent;
import com.prilatix.mamatuan.common.account.event.UpdateCartNumEvent_atonce;
import com.prilatix.mamatuan.common.account.parse.UpdateCartNumRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdateCartNumHandle extends Handler {

	private Context	context;
	/**
	 * Compared against "atonce" on every reply; null or any other value selects the plain
	 * UpdateCartNumEvent.
	 */
	private String sources;

	public UpdateCartNumHandle(Context context,String sources){
		this.context = context;
		this.sources=sources;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdateCartNumRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdateCartNumRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				UpdateCartNumEvent event = null;
				UpdateCartNumEvent_atonce event_atonce = null;
				// Exactly one of the two events is built here and the other stays null. The check
				// below repeats the same test, so the one passed to setActionEvent is always the
				// non-null one.
				if(!"atonce".equals(sources)){
					event =  new UpdateCartNumEvent(true,rspinfo.msg);
				}else{
					event_atonce =  new UpdateCartNumEvent_atonce(true,rspinfo.msg);
				}
				if("atonce".equals(sources)){
					eventsHandler.setActionEvent(event_atonce);
				}else{
					eventsHandler.setActionEvent(event);
				}
			}else{
				UpdateCartNumEvent event = null;
				UpdateCartNumEvent_atonce event_atonce = null;
				if(!"atonce".equals(sources)){
					event =  new UpdateCartNumEvent(false,rspinfo.msg);
				}else{
					event_atonce =  new UpdateCartNumEvent_atonce(false,rspinfo.msg);
				}
				if("atonce".equals(sources)){
					eventsHandler.setActionEvent(event_atonce);
				}else{
					eventsHandler.setActionEvent(event);
				}
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
