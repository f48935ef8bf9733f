/*
 * Result event of type 170 carrying only a success flag and a message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class SubmitUserCashApplyEvent extends ActionEvent {
	
	public SubmitUserCashApplyEvent(boolean isOk,String Msg) {
		setEventType(170);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
