/*
 * Result event of type 102 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class SetPaymentPasswordEvent extends ActionEvent {
	
	public SetPaymentPasswordEvent(boolean isOk,String Msg) {
		setEventType(102);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
