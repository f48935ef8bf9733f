/*
 * Result event of type 183 that carries just a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class SaveCommentsEvent extends ActionEvent {
	
 
	public SaveCommentsEvent(boolean isOk,String Msg) {
		setEventType(183);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
