/*
 * Result event of type 191 that carries nothing beyond a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateStoreToUserCartEvent extends ActionEvent {
	
	public UpdateStoreToUserCartEvent(boolean isOk,String Msg) {
		setEventType(191);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
