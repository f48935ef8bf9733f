/*
 * Result event with type code 181 that stores the success flag and message given to its
 * constructor and nothing else.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * 申请售后事件
 *
 *
 */
public class ApplyAfterSalesEvent extends ActionEvent {
	public ApplyAfterSalesEvent(boolean isOk, String message) {
		setEventType(181);
		this.isOk = isOk;
		this.message = message;
	}
}
