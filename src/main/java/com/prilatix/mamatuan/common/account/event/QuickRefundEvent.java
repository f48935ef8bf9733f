/*
 * Result event of type 159 that holds only the success flag and the message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class QuickRefundEvent extends ActionEvent {
	
	public QuickRefundEvent(boolean isOk,String Msg) {
		setEventType(159);
		this.isOk=isOk;
		this.message=Msg;
	}
	
}
