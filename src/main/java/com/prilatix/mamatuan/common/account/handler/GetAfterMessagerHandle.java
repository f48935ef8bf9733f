/*
 * Parses the String in msg.obj with GetAfterMessagerRspinfo.parseJson and dispatches a
 * GetAfterMessagerEvent via EventsHandler. A Flag of "Y" forwards msg together with leaveInfos,
 * isJudge and judgeFlag. Any other Flag forwards msg alone. ErrorEvent(2, null) is dispatched when
 * no reply object exists.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAfterMessagerEvent;
import com.prilatix.mamatuan.common.account.parse.GetAfterMessagerRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAfterMessagerHandle extends Handler{
	private Context context;
	private String source;
	
	public GetAfterMessagerHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetAfterMessagerRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = GetAfterMessagerRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				// All three extra reply fields are copied into the event only in this success
				// branch.
				GetAfterMessagerEvent event = new GetAfterMessagerEvent(true,rspinfo.msg,rspinfo.leaveInfos,rspinfo.isJudge,rspinfo.judgeFlag);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				// Every extra field is null on failure, whatever the reply held, so listeners must
				// check the boolean before using them.
				GetAfterMessagerEvent event = new GetAfterMessagerEvent(false,rspinfo.msg,null,null,null);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
