/*
 * Result event with type code 147 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class DeleteAdressEvent extends ActionEvent {
	public DeleteAdressEvent(boolean isOk,String message){
		setEventType(147);
		this.isOk = isOk;
		this.message = message;
	}
}
