/*
 * Result event of type 1006 that carries nothing beyond a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.eventon;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class ProductAddCartSucceedEvent extends ActionEvent {
	
	public ProductAddCartSucceedEvent(boolean isOk,String Msg) {
		setEventType(1006);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
