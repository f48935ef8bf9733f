/*
 * Result event with type code 186 that carries just a success flag and a message, both set once in
 * the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * 添加售后留言事件
 */
public class AddLeaveMessageEvent extends ActionEvent {
	public AddLeaveMessageEvent(boolean isOk,String message){
		setEventType(186);
		this.isOk = isOk;
		this.message = message;
	}
}
