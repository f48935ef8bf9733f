/*
 * Result event of type 144 that carries nothing beyond a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdatePasswordByAgentNoEvent extends ActionEvent {
	
	public UpdatePasswordByAgentNoEvent(boolean isOk,String Msg) {
		setEventType(144);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
