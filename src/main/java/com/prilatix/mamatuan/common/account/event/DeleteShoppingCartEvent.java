/*
 * Result event with type code 134; its constructor takes the success flag as idOk and stores it in
 * the inherited isOk field.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class DeleteShoppingCartEvent extends ActionEvent {
	public DeleteShoppingCartEvent(boolean idOk,String message){
		setEventType(134);
		this.isOk = idOk;
		this.message = message;
	}
}
