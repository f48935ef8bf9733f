/*
 * Converts the reply to setting a payment password into a SetPaymentPasswordEvent on the shared
 * EventsHandler. Unlike the Flag-based replies, success here depends on errorCode, and the text
 * passed on is errorMsg. A missing or unparsed reply becomes an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.SetPaymentPasswordEvent;
import com.prilatix.mamatuan.common.account.parse.SetPaymentPasswordRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class SetPaymentPasswordHandle extends Handler {

	private Context	context;

	public SetPaymentPasswordHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		SetPaymentPasswordRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = SetPaymentPasswordRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			// String.valueOf renders errorCode as text, so only a code that prints as "0"
			// succeeds; 1 or -1, for example, fails.
			if("0".equals(String.valueOf(rspinfo.errorCode))){
				eventsHandler.setActionEvent(new SetPaymentPasswordEvent(true,rspinfo.errorMsg));
			}else{
				eventsHandler.setActionEvent(new SetPaymentPasswordEvent(false,rspinfo.errorMsg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
