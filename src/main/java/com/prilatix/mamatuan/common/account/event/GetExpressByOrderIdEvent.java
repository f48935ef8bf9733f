/*
 * Result event with type code 176 that wraps a single Delivery bean along with the success flag
 * and message from the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Delivery;
import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * 获取快递单的快递单号和名字事件
 * 
 *
 */
public class GetExpressByOrderIdEvent extends ActionEvent {
	public Delivery delivery;
	public GetExpressByOrderIdEvent(boolean isOk,String message,Delivery delivery){
		setEventType(176);
		this.isOk = isOk;
		this.message = message;
		this.delivery = delivery;
	}
}
