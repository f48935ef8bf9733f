/*
 * Parses the string carried by msg.obj and posts a SubmitUserCashApplyEvent with the reply's msg
 * to the shared EventsHandler. The event is marked successful only when the parsed Flag is exactly
 * "Y". When msg.obj is null or parsing yields null, an ErrorEvent with code 2 is posted instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.SubmitUserCashApplyEvent;
import com.prilatix.mamatuan.common.account.parse.SubmitUserCashApplyRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class SubmitUserCashApplyHandle extends Handler {

	private Context	context;

	/**
	 * The implicit Handler() constructor binds to the calling thread's Looper, so this must be
	 * created on a thread that has one, such as the main thread; otherwise construction throws.
	 */
	public SubmitUserCashApplyHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		SubmitUserCashApplyRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = SubmitUserCashApplyRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new SubmitUserCashApplyEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new SubmitUserCashApplyEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
