/*
 * Result event with type code 197 that carries a success flag, a message and the cookie string
 * returned with them.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * App登录事件
 *
 */
public class AppCodeLoginEvent extends ActionEvent {
	public String cookie;
	public AppCodeLoginEvent(boolean isOk,String message,String cookie) {
		setEventType(197);
		this.isOk = isOk;
		this.message = message;
		this.cookie = cookie;
	}
}
