/*
 * Result event of type 195 holding the success flag, the message and the mobile string passed to
 * it.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class RegOptCodeByMobileNoEvent extends ActionEvent {
	public String mobile;
	
	public RegOptCodeByMobileNoEvent(boolean isOk,String Msg,String mobile) {
		setEventType(195);
		this.isOk=isOk;
		this.message=Msg;
		this.mobile = mobile;
	}
	
	
}
