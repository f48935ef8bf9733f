/*
 * Reports the result of UpdateStoreToUserCart as an UpdateStoreToUserCartEvent on the shared
 * EventsHandler. msg.obj is parsed, a Flag of "Y" marks success, and the reply's msg travels with
 * the event in both cases. When there is no parsed reply, an ErrorEvent with code 2 is posted. In
 * every branch setActionEvent precedes eventHandler.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdateStoreToUserCartEvent;
import com.prilatix.mamatuan.common.account.parse.UpdateStoreToUserCartRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdateStoreToUserCartHandle extends Handler {

	private Context	context;
	private String type;

	/**
	 * Built through the implicit Handler() constructor, which needs a Looper on the calling
	 * thread; without one, construction throws.
	 */
	public UpdateStoreToUserCartHandle(Context context,String type){
		this.context = context;
		this.type=type;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdateStoreToUserCartRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdateStoreToUserCartRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new UpdateStoreToUserCartEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new UpdateStoreToUserCartEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
