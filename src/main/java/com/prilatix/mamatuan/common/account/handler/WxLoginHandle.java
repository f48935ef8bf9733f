/*
 * Handles the reply to a WeChat login. On success it saves the returned cookie as the user token
 * and posts a WxLoginEvent carrying it. On failure it posts the event without a token. With no
 * parsed reply it posts an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.WxLoginEvent;
import com.prilatix.mamatuan.common.account.parse.WxLoginRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * @描述: 微信登录
 */
public class WxLoginHandle extends Handler {

	private Context	context;

	public WxLoginHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		WxLoginRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = WxLoginRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			// On "Y", commit() writes the "userToken" entry to the private "User" preferences
			// synchronously, before the event is set and fired, so a listener reading that
			// preference sees the stored cookie.
			if("Y".equals(rspinfo.Flag)){
				//登录成功
				context.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userToken", rspinfo.cookie).commit();
				eventsHandler.setActionEvent(new WxLoginEvent(true,rspinfo.msg,rspinfo.cookie));
			}else{
				eventsHandler.setActionEvent(new WxLoginEvent(false,rspinfo.msg,null));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
