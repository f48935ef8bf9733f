/*
 * Turns the reply to a WeChat prepay request into a WxPrePayEvent on the shared EventsHandler.
 * When the parsed Flag is "Y", the event carries timeStamp, sign, prepayId, nonceStr, partnerId,
 * tradeId and payUrl from the reply. Otherwise all seven are null and only msg is kept. No parsed
 * reply yields an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.WxPrePayEvent;
import com.prilatix.mamatuan.common.account.parse.WxPrePayRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class WxPrePayHandle extends Handler {

	private Context	context;

	public WxPrePayHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		WxPrePayRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = WxPrePayRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		// Receivers have to check the success flag before using the payment fields, since the
		// failure event fills every one of them with null.
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new WxPrePayEvent(true,rspinfo.msg,rspinfo.timeStamp,rspinfo.sign,rspinfo.prepayId,rspinfo.nonceStr,rspinfo.partnerId,rspinfo.tradeId,rspinfo.payUrl));
			}else{
				eventsHandler.setActionEvent(new WxPrePayEvent(false,rspinfo.msg,null,null,null,null,null,null,null));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
