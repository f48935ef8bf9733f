/*
 * Parses a response string from an Android Message into cash information and publishes a
 * GetUserCashInfoEvent through the EventsHandler singleton. When msg.obj is null or parsing yields
 * null, an ErrorEvent with code 2 is published instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetUserCashInfoEvent;
import com.prilatix.mamatuan.common.account.parse.GetPGetUserCashInfoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetUserCashInfoHandle extends Handler{

	private Context context;

	public GetUserCashInfoHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetPGetUserCashInfoRspinfo rspinfo = null;
		if (result != null) {
			rspinfo = GetPGetUserCashInfoRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler instance = EventsHandler.getIntance();
		if (rspinfo != null) {
			GetUserCashInfoEvent event=null;
			// Only Flag "Y" copies bonus and zfbAccount into the event; with any other Flag both
			// are null and just msg is kept.
			if("Y".equals(rspinfo.Flag)){
				event = new GetUserCashInfoEvent(true, rspinfo.msg,rspinfo.bonus,rspinfo.zfbAccount);
			}else{
				event= new GetUserCashInfoEvent(false, rspinfo.msg,null,null);
			}
			instance.setActionEvent(event);
			instance.eventHandler();
		} else {
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}
	}

}
