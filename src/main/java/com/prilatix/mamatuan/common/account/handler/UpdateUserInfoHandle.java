/*
 * Maps the reply to UpdateUserInfo onto an UpdateUserInfoEvent on the shared EventsHandler.
 * Success is read from errorCode rather than a Flag, and errorMsg is the text forwarded. A null or
 * unparsed reply produces an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdateUserInfoEvent;
import com.prilatix.mamatuan.common.account.parse.UpdateUserInfoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdateUserInfoHandle extends Handler {

	private Context	context;

	public UpdateUserInfoHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdateUserInfoRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdateUserInfoRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			// Comparing the text form of errorCode against "0" means 0 is success and any other
			// code, say 2 or -1, is failure.
			if("0".equals(String.valueOf(rspinfo.errorCode))){
				eventsHandler.setActionEvent(new UpdateUserInfoEvent(true,rspinfo.errorMsg));
			}else{
				eventsHandler.setActionEvent(new UpdateUserInfoEvent(false,rspinfo.errorMsg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
