/*
 * Result event with type code 123 that carries a list of Orders beans and a type string; the _dfk,
 * _dfh, _dsh, _dpj, _sh and _search variants share this shape under other codes.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 获取所有订单事件
 * 
 *
 */
public class GetOrdersEvent extends ActionEvent {
	public ArrayList<Orders> ordersArrayList;
	public String type;
	public GetOrdersEvent(boolean isOk,String message,ArrayList<Orders> ordersArrayList,String type){
		setEventType(123);
		this.isOk = isOk;
		this.message = message;
		this.ordersArrayList = ordersArrayList;
		this.type = type;
	}
}
