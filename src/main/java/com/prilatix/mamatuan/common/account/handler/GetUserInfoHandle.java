/*
 * Parses a response string from an Android Message into user information and publishes a
 * GetUserInfoEvent through the EventsHandler singleton. When msg.obj is null or parsing yields
 * null, an ErrorEvent with code 2 is published instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserInfoEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserInfoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserInfoHandle extends Handler{

	private Context context;

	public GetUserInfoHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetUserInfoRspinfo rspinfo = null;
		if (result != null) {
			rspinfo = GetUserInfoRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler instance = EventsHandler.getIntance();
		if (rspinfo != null) {
			GetUserInfoEvent event=null;
			// Unlike the other handlers here, success is decided by errorCode equal to 0 rather
			// than a "Y" Flag; any non-zero code yields a failure event with a null user, keeping
			// errorMsg.
			if (rspinfo.errorCode == 0) {
				event = new GetUserInfoEvent(true, rspinfo.errorMsg,rspinfo.user);
			}else{
				event= new GetUserInfoEvent(false, rspinfo.errorMsg,null);
			}
			instance.setActionEvent(event);
			instance.eventHandler();
		} else {
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}
	}

}
