/*
 * Parses a response string from an Android Message into detailed user information and publishes a
 * GetUserInfoDetailEvent through the EventsHandler singleton. When msg.obj is null or parsing
 * yields null, an ErrorEvent with code 2 is published instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserInfoDetailEvent;
import com.prilatix.mamatuan.common.account.parse.GetUserInfoDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserInfoDetailHandle extends Handler{

	private Context context;

	public GetUserInfoDetailHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetUserInfoDetailRspinfo rspinfo = null;
		if (result != null) {
			rspinfo = GetUserInfoDetailRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler instance = EventsHandler.getIntance();
		if (rspinfo != null) {
			GetUserInfoDetailEvent event=null;
			// Only Flag "Y" puts the parsed userInfoDetail into the event; with any other Flag,
			// including null, it is null and only msg is kept.
			if("Y".equals(rspinfo.Flag)){
				event = new GetUserInfoDetailEvent(true, rspinfo.msg,rspinfo.userInfoDetail);
			}else{
				event= new GetUserInfoDetailEvent(false, rspinfo.msg,null);
			}
			instance.setActionEvent(event);
			instance.eventHandler();
		} else {
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}
	}

}
