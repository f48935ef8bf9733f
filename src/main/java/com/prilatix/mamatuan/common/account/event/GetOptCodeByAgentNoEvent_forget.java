/*
 * Result event with type code 145 that carries a mobile string, a success flag and a message; the
 * _account variant has the same fields under code 143.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetOptCodeByAgentNoEvent_forget extends ActionEvent {
	public String mobile;
    public GetOptCodeByAgentNoEvent_forget(boolean isOk,String message,String mobile) {
		setEventType(145);
		this.isOk = isOk;
		this.message = message;
		this.mobile = mobile;
	}	
}
