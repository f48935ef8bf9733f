/*
 * Turns the raw text reply to RegOptCodeByMobileNo into an event on the shared EventsHandler.
 * handleMessage parses msg.obj and picks a success or failure event from the parsed Flag. When
 * nothing was parsed it picks an ErrorEvent with code 2 instead. In every branch it stores the
 * event with setActionEvent and then calls eventHandler, in that order.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.RegOptCodeByMobileNoEvent;
import com.prilatix.mamatuan.common.account.parse.RegOptCodeByMobileNoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class RegOptCodeByMobileNoHandle extends Handler {

	private Context	context;

	public RegOptCodeByMobileNoHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		RegOptCodeByMobileNoRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = RegOptCodeByMobileNoRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			// Only an exact "Y" succeeds. "N", any other text or a null Flag takes the failure
			// branch, which passes null in place of the mobile number.
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new RegOptCodeByMobileNoEvent(true,rspinfo.msg,rspinfo.mobile));
			}else{
				eventsHandler.setActionEvent(new RegOptCodeByMobileNoEvent(false,rspinfo.msg,null));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
