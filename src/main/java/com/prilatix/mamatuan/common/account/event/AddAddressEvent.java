/*
 * Result event tagged with type code 148 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class AddAddressEvent extends ActionEvent {
	public AddAddressEvent(boolean isOk,String message){
		setEventType(148);
		this.isOk = isOk;
		this.message = message;
	}
}
