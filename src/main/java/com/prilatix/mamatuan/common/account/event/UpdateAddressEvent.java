/*
 * Result event of type 168 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateAddressEvent extends ActionEvent {
	
	public UpdateAddressEvent(boolean isOk,String Msg) {
		setEventType(168);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
