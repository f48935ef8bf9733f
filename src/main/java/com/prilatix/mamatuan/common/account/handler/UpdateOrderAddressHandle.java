/*
 * Converts the reply to updating an order's address into an UpdateOrderAddressEvent on the shared
 * EventsHandler. The event is successful only when the parsed Flag equals "Y", and it carries the
 * reply's msg either way. A null msg.obj or a null parse result becomes an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdateOrderAddressEvent;
import com.prilatix.mamatuan.common.account.parse.UpdateOrderAddressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdateOrderAddressHandle extends Handler {

	private Context	context;
	private String source;

	/**
	 * The implicit Handler() constructor ties this handler to the Looper of the thread that builds
	 * it, so it must be created on a thread with a Looper, or construction throws.
	 */
	public UpdateOrderAddressHandle(Context context,String source){
		this.context = context;
		this.source=source;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdateOrderAddressRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdateOrderAddressRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new UpdateOrderAddressEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new UpdateOrderAddressEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
