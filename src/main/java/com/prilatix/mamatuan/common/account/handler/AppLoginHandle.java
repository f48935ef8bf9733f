/*
 * Handles a password-login response: it parses the string, stores the returned userToken under
 * "userToken" in the private "User" SharedPreferences, then publishes an AppLoginEvent through the
 * shared EventsHandler, or ErrorEvent(2, null) when parsing produced nothing.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AppLoginEvent;
import com.prilatix.mamatuan.common.account.parse.AppLoginRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AppLoginHandle extends Handler {
	private Context context;
	public AppLoginHandle(Context context) {
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AppLoginRspinfo rspinfo = null;
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AppLoginRspinfo.parseJson(result);
			SharedPreferences sharedPreferences= context.getSharedPreferences("User", Context.MODE_PRIVATE); 
			sharedPreferences.getString("userToken","Null");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Saved regardless of Flag, so any parsed response replaces the stored token.
			editor.putString("userToken", rspinfo.userToken);		 
			editor.commit();
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				// isFirstLogin is forwarded only on success and the failure event gets null, while
				// code is passed in both cases.
				eventsHandler.setActionEvent(new AppLoginEvent(true, rspinfo.msg,rspinfo.code,rspinfo.isFirstLogin));
			} else {
				eventsHandler.setActionEvent(new AppLoginEvent(false, rspinfo.msg,rspinfo.code,null));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
