/*
 * Result event with type code 187 that holds only the success flag and message handed to its
 * constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 *
 * 删除关闭订单事件
 */
public class DelClosedOrderEvent extends ActionEvent {
	public DelClosedOrderEvent(boolean isOk,String message){
		setEventType(187);
		this.isOk = isOk;
		this.message = message;
	}
}
