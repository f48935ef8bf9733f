/*
 * Reports the result of updating a user address to listeners through the EventsHandler singleton.
 * The text in msg.obj is parsed into an UpdateAddressRspinfo. A "Y" Flag yields a successful
 * UpdateAddressEvent and any other Flag a failed one, both carrying the reply's msg. A null parse
 * result yields an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.UpdateAddressEvent;
import com.prilatix.mamatuan.common.account.parse.UpdateAddressRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class UpdateAddressHandle extends Handler {

	private Context	context;

	public UpdateAddressHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		UpdateAddressRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = UpdateAddressRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				//更新用户地址成功
				eventsHandler.setActionEvent(new UpdateAddressEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new UpdateAddressEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			// This path covers both a null msg.obj and a reply for which parseJson returned null.
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
