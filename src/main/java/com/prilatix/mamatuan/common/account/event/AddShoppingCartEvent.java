/*
 * Result event with type code 133 that, besides the inherited success flag and message, hands back
 * a cart entry id and a code string.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class AddShoppingCartEvent extends ActionEvent {
	public String userCartId;
	public String Code;
	public AddShoppingCartEvent(boolean isOk,String message,String userCartId,String Code){
		setEventType(133);
		this.isOk = isOk;
		this.message =message;
		this.userCartId = userCartId;
		this.Code =Code;
	}
}
