/*
 * Result event with type code 164 that carries only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class CheckOptCodeEvent extends ActionEvent {
	public CheckOptCodeEvent(boolean isOk,String message){
		setEventType(164);
		this.isOk = isOk;
		this.message = message;
	}
}
