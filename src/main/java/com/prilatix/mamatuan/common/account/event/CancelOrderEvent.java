/*
 * Result event with type code 158 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class CancelOrderEvent extends ActionEvent {
	public CancelOrderEvent(boolean isOk, String message) {
		setEventType(158);
		this.isOk = isOk;
		this.message = message;
	}
}
