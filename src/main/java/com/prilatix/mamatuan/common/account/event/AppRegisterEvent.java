/*
 * Result event with type code 194 that holds only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class AppRegisterEvent extends ActionEvent {

	public AppRegisterEvent(boolean isOk,String message) {
		setEventType(194);
		this.isOk = isOk;
		this.message = message;
	}
}
