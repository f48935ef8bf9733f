/*
 * Result event of type 177 that carries nothing beyond a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateCartNumEvent_atonce extends ActionEvent {
	
	public UpdateCartNumEvent_atonce(boolean isOk,String Msg) {
		setEventType(177);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
