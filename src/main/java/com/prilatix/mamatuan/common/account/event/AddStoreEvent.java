/*
 * Result event with type code 154 that holds only the success flag and message passed to its
 * constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class AddStoreEvent extends ActionEvent {
	public AddStoreEvent(boolean isOk,String message){
		setEventType(154);
		this.isOk = isOk;
		this.message = message;
	}
}
