/*
 * Converts a JSON response string from an Android Message into a shopping-cart event and publishes
 * it through the EventsHandler singleton. The sources string picks GetShoppingCartEvent for
 * "shoppingchat" or GetShoppingCartEvent_atonce for "atonce". The type string is copied into
 * either event.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetShoppingCartEvent;
import com.prilatix.mamatuan.common.account.event.GetShoppingCartEvent_atonce;
import com.prilatix.mamatuan.common.account.parse.GetShoppingCartRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetShoppingCartHandle extends Handler{

	private Context context;
	private String type;
	private String sources;

	public GetShoppingCartHandle(Context context,String sources, String type) {
		this.context = context;
		this.type=type;
		this.sources=sources;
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
			GetShoppingCartEvent shoppingCartEvent=null;
			GetShoppingCartEvent_atonce shoppingCartEvent_atonce=null;
			// Flag "Y" means success, and the event carries msg plus the parsed cart list; any
			// other Flag gives a null list, keeping only msg and type.
			if("Y".equals(rspinfo.Flag)){
				if("shoppingchat".equals(sources)){
					shoppingCartEvent = new GetShoppingCartEvent(true, rspinfo.msg,rspinfo.shoppingCartArrayList,type);
				}else if("atonce".equals(sources)){
					shoppingCartEvent_atonce=new GetShoppingCartEvent_atonce(true,rspinfo.msg,rspinfo.shoppingCartArrayList,type);
				}
				
			}else{
				if("shoppingchat".equals(sources)){
					shoppingCartEvent= new GetShoppingCartEvent(false, rspinfo.msg,null,type);
				}else if("atonce".equals(sources)){
					shoppingCartEvent_atonce=new GetShoppingCartEvent_atonce(false,rspinfo.msg,null,type);
				}
			}
			// A sources value other than the two names sets no event, although eventHandler is
			// still called next.
			if("shoppingchat".equals(sources)){
				instance.setActionEvent(shoppingCartEvent);
			}else if("atonce".equals(sources)){
				instance.setActionEvent(shoppingCartEvent_atonce);
			}
			
			instance.eventHandler();
		} else {
			// A null message string or a null parse result publishes an ErrorEvent with code 2
			// instead.
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}


	}

}
