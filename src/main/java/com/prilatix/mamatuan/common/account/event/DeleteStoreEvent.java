/*
 * Result event with type code 190 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class DeleteStoreEvent extends ActionEvent {
	public DeleteStoreEvent(boolean isOk,String message){
		setEventType(190);
		this.isOk = isOk;
		this.message = message;
	}
}
