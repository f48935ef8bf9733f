/*
 * Result event of type 108 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class UpdateUserInfoEvent extends ActionEvent {
	
	public UpdateUserInfoEvent(boolean isOk,String Msg) {
		setEventType(108);
		this.isOk=isOk;
		this.message=Msg; 
	}
	
}
