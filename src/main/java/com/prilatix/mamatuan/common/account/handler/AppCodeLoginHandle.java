/*
 * Handles a code-login response: it parses the string, writes the returned userToken into the
 * private "User" SharedPreferences, then sends an AppCodeLoginEvent carrying msg and code through
 * the shared EventsHandler, or ErrorEvent(2, null) when nothing was parsed.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.AppCodeLoginEvent;
import com.prilatix.mamatuan.common.account.parse.AppCodeLoginRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class AppCodeLoginHandle extends Handler {
	private Context context;
	public AppCodeLoginHandle(Context context) {
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AppCodeLoginRspinfo rspinfo = null;
		String result = (String)msg.obj;
		
		if (result != null) {
			rspinfo = AppCodeLoginRspinfo.parseJson(result);
			SharedPreferences sharedPreferences= context.getSharedPreferences("User", Context.MODE_PRIVATE); 
			sharedPreferences.getString("userToken","Null");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The token is written whatever the Flag value, so a failed login response also
			// replaces the stored token.
			editor.putString("userToken", rspinfo.userToken);		 
			// commit() writes synchronously, so the new "userToken" is on disk before the event
			// below is dispatched.
			editor.commit();
		} else {
			ToastUtil.toast( result);
		}
		
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				eventsHandler.setActionEvent(new AppCodeLoginEvent(true, rspinfo.msg,rspinfo.code));
			} else {
				eventsHandler.setActionEvent(new AppCodeLoginEvent(false, rspinfo.msg,rspinfo.code));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2, null));
			eventsHandler.eventHandler();
			
		}
	}
}
