/*
 * Result event of type 1005 that carries nothing beyond a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.eventon;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class OrderPaySucceedEvent_dfk extends ActionEvent {
	
	public OrderPaySucceedEvent_dfk(boolean isOk,String Msg) {
		setEventType(1005);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
