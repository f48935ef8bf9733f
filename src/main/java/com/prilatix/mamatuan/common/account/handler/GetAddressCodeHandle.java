/*
 * Parses the String in msg.obj with GetAddressCodeRspinfo.parseJson and sends a
 * GetAddressCodeEvent through EventsHandler. On a Flag of "Y" the event carries rspinfo.msg
 * together with cityCode and provinceCode from the reply. Any other Flag sends only msg, and
 * ErrorEvent(2, null) covers the case of no parsed reply.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetAddressCodeEvent;
import com.prilatix.mamatuan.common.account.parse.GetAddressCodeRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetAddressCodeHandle extends Handler{
	private Context context;
	private String source;
	
	public GetAddressCodeHandle(Context context,String source){
		this.context=context;
		this.source=source;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		GetAddressCodeRspinfo rspinfo=null;
		if (result != null) {
			rspinfo = GetAddressCodeRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		EventsHandler eventsHandle = EventsHandler.getIntance();
		
		if (rspinfo != null) {
			
			if ("Y".equals(rspinfo.Flag)) {
				GetAddressCodeEvent event = new GetAddressCodeEvent(true,rspinfo.msg,rspinfo.cityCode,rspinfo.provinceCode);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}else{
				// On failure both codes are null, so listeners should read cityCode and
				// provinceCode only after checking the success flag.
				GetAddressCodeEvent event = new GetAddressCodeEvent(false,rspinfo.msg,null,null);
				eventsHandle.setActionEvent(event);
				eventsHandle.eventHandler();
			}			
		}else {
			eventsHandle.setActionEvent(new ErrorEvent(2,null));
			eventsHandle.eventHandler();
		}
	}
}
