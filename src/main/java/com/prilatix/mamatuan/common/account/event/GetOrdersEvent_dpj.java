/*
 * Order-list event with the same shape as GetOrdersEvent, tagged with type code 127, that holds a
 * list of Orders beans and a type string.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetOrdersEvent_dpj extends ActionEvent {
	public ArrayList<Orders> ordersArrayList;
	public String type;
	public GetOrdersEvent_dpj(boolean isOk,String message,ArrayList<Orders> ordersArrayList,String type){
		setEventType(127);
		this.isOk = isOk;
		this.message = message;
		this.ordersArrayList = ordersArrayList;
		this.type = type;
	}
}
