/*
 * Result event of type 174 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateOrderAddressEvent extends ActionEvent {
	
	public UpdateOrderAddressEvent(boolean isOk,String Msg) {
		setEventType(174);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
