/*
 * Parses the reply in msg.obj with ChargeMamaBalanceRspinfo.parseJson and dispatches a
 * ChargeMamaBalanceEvent through EventsHandler. It sends ErrorEvent(2, null) when no reply object
 * results. Success here is decided by errorCode rather than by a Flag field, and errorMsg is
 * passed on in both outcomes.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.ChargeMamaBalanceEvent;
import com.prilatix.mamatuan.common.account.parse.ChargeMamaBalanceRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class ChargeMamaBalanceHandle extends Handler{
	private Context context;
	
	public ChargeMamaBalanceHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		ChargeMamaBalanceRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = ChargeMamaBalanceRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			// String.valueOf turns errorCode into text first, so 0 (or the text "0") gives "0" and
			// success, while 1 gives "1" and failure.
			if ("0".equals(String.valueOf(rspinfo.errorCode))) {
				ChargeMamaBalanceEvent event = new ChargeMamaBalanceEvent(true,rspinfo.errorMsg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				ChargeMamaBalanceEvent event = new ChargeMamaBalanceEvent(false,rspinfo.errorMsg);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
