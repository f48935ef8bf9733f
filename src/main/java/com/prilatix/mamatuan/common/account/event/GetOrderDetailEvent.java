/*
 * Result event with type code 132 that wraps a single OrderDetail bean together with the success
 * flag and message from its constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.OrderDetail;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetOrderDetailEvent extends ActionEvent {
	public OrderDetail orderDetail;
	public GetOrderDetailEvent(boolean isOk,String message,OrderDetail orderDetail){
		setEventType(132);
		this.isOk = isOk;
		this.message = message;
		this.orderDetail = orderDetail;
	}
}
