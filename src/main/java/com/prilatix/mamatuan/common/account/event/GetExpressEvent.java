/*
 * Result event with type code 184 that carries a list of Express beans and an orderNo string, plus
 * the success flag and message, all stored as passed.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Express;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 获取物流信息事件
 * 
 *
 */
public class GetExpressEvent extends ActionEvent {
	public ArrayList<Express> expresses;
    public String orderNo;
	public GetExpressEvent(boolean isOk,String message,ArrayList<Express> expresses,String orderNo){
		setEventType(184);
		this.isOk = isOk;
		this.message = message;
		this.expresses = expresses;
		this.orderNo = orderNo;
	}
}
