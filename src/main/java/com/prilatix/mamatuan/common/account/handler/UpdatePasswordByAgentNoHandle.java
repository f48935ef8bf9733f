/*
 * Relays the parsed reply for UpdatePasswordByAgentNo as an UpdatePasswordByAgentNoEvent through
 * the EventsHandler singleton. The Flag field decides success and the msg field is passed on
 * unchanged. A reply that is null or fails to parse becomes an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdatePasswordByAgentNoEvent;
import com.prilatix.mamatuan.common.account.parse.UpdatePasswordByAgentNoRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdatePasswordByAgentNoHandle extends Handler {

	private Context	context;

	public UpdatePasswordByAgentNoHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdatePasswordByAgentNoRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdatePasswordByAgentNoRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			// A lowercase "y" or a padded " Y" counts as failure, since equals compares the exact
			// text. Calling equals on the literal keeps a null Flag from throwing.
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new UpdatePasswordByAgentNoEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new UpdatePasswordByAgentNoEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
