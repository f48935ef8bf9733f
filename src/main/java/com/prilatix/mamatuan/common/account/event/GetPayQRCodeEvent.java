/*
 * Result event with type code 104 that returns one alipayQRCode string together with the success
 * flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetPayQRCodeEvent extends ActionEvent {

	public String alipayQRCode;

	public GetPayQRCodeEvent(boolean isOk, String message,String alipayQRCode) {
		setEventType(104);
		this.isOk = isOk;
		this.message = message;
		this.alipayQRCode = alipayQRCode;
	}
}
