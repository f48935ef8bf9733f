/*
 * Result event of type 1004 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.eventon;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class OrderPaySucceedEvent extends ActionEvent {
	
	public OrderPaySucceedEvent(boolean isOk,String Msg) {
		setEventType(1004);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
