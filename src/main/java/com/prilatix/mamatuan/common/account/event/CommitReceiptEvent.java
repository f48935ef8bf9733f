/*
 * Result event with type code 160 that stores just the success flag and message from its
 * constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * 确认收货事件
 *
 */
public class CommitReceiptEvent extends ActionEvent {
	public CommitReceiptEvent(boolean isOk,String message){
		setEventType(160);
		this.isOk = isOk;
		this.message = message;
	}
}
