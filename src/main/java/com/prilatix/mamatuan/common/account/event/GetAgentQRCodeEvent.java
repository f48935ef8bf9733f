/*
 * Result event with type code 188 that carries a QR code URL string and a remark string along with
 * the success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetAgentQRCodeEvent extends ActionEvent {
	public String agentQRCodeUrl;
	public String remark;
	public GetAgentQRCodeEvent(boolean isOk,String message,String agentQRCodeUrl,String remark){
		setEventType(188);
		this.isOk = isOk;
		this.message = message;
		this.agentQRCodeUrl = agentQRCodeUrl;
		this.remark = remark;
	}
}
