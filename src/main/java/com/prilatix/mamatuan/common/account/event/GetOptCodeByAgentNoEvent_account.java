/*
 * Result event with type code 143 that returns a mobile string with the success flag and message;
 * the _forget variant has the same fields under code 145.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetOptCodeByAgentNoEvent_account extends ActionEvent {
	public String mobile;
    public GetOptCodeByAgentNoEvent_account(boolean isOk,String message,String mobile) {
		setEventType(143);
		this.isOk = isOk;
		this.message = message;
		this.mobile = mobile;
	}	
}
