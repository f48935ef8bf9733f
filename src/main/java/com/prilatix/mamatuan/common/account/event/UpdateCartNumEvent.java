/*
 * Result event of type 156 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateCartNumEvent extends ActionEvent {
	
	public UpdateCartNumEvent(boolean isOk,String Msg) {
		setEventType(156);
		this.isOk=isOk;
		this.message=Msg;
	}
	 
	
}
