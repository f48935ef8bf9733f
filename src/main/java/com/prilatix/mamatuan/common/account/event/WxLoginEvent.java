/*
 * Result event of type 107 carrying the success flag, the message and the cookie string from the
 * constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class WxLoginEvent extends ActionEvent {
	public String cookie;
	
	public WxLoginEvent(boolean isOk,String Msg,String cookie) {
		setEventType(107);
		this.isOk=isOk;
		this. message=Msg;
		this.cookie=cookie;
	}

}
