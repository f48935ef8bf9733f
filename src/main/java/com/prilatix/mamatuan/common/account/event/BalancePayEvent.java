/*
 * Result event with type code 141 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class BalancePayEvent extends ActionEvent {
	public BalancePayEvent(boolean isOk,String message) {
		setEventType(141);
		this.isOk = isOk;
		this.message = message;
	}
}
