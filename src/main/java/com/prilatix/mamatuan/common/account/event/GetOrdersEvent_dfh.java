/*
 * Has the same fields as GetOrdersEvent, a list of Orders beans and a type string, but is tagged
 * with type code 125, which keeps it distinct from the other order-list events.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 待发货订单事件
 * 
 *
 */
public class GetOrdersEvent_dfh extends ActionEvent {
	public ArrayList<Orders> ordersArrayList;
	public String type;
	public GetOrdersEvent_dfh(boolean isOk,String message,ArrayList<Orders> ordersArrayList,String type){
		setEventType(125);
		this.isOk = isOk;
		this.message = message;
		this.ordersArrayList = ordersArrayList;
		this.type = type;
	}
}
