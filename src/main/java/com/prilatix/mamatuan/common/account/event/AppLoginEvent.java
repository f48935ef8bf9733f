/*
 * Result event with type code 142 that carries the success flag, the message, a cookie string and
 * an isFirstLogin value, which is kept as a string, not a boolean.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class AppLoginEvent extends ActionEvent {
	public String cookie;
	public String isFirstLogin;
	public AppLoginEvent(boolean isOk,String message,String cookie,String isFirstLogin) {
		setEventType(142);
		this.isOk = isOk;
		this.message = message;
		this.cookie=cookie;
		this.isFirstLogin = isFirstLogin;
	}
}
