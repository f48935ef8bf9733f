/*
 * Result event with type code 161 that returns a list of Orders beans and a balance, which is kept
 * as a string rather than a number, with the success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetOrderByIdEvent  extends ActionEvent {  //根据订单id获取信息
	public ArrayList<Orders> ordersArrayList;
	public String balance;
	public GetOrderByIdEvent(boolean isOk,String message,ArrayList<Orders> ordersArrayList, String balance){
		setEventType(161);
		this.isOk = isOk;
		this.message = message;
		this.ordersArrayList = ordersArrayList;
		this.balance = balance;
	}
}
