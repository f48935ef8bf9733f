/*
 * Parses a response string from an Android Message with the shopping-cart response parser and
 * publishes a GetStoreListEvent through the EventsHandler singleton. When msg.obj is null or
 * parsing yields null, it publishes an ErrorEvent with code 2 instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetStoreListEvent;
import com.prilatix.mamatuan.common.account.parse.GetShoppingCartRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetStoreListHandle extends Handler{

	private Context context;
	private String type;

	public GetStoreListHandle(Context context,String type){
		this.context=context;
		this.type=type;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetShoppingCartRspinfo rspinfo = null;
		if (result != null) {
			rspinfo = GetShoppingCartRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler instance = EventsHandler.getIntance();
		if (rspinfo != null) {
			GetStoreListEvent event=null;
			// With Flag "Y", the parsed shoppingCartArrayList is passed on as the store list; any
			// other Flag gives a failure event with a null list that keeps msg and type.
			if("Y".equals(rspinfo.Flag)){
				event = new GetStoreListEvent(true, rspinfo.msg,rspinfo.shoppingCartArrayList,type);
			}else{
				event= new GetStoreListEvent(false, rspinfo.msg,null,type);
			}
			instance.setActionEvent(event);
			instance.eventHandler();
		} else {
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}
	}
}
