/*
 * Order-list event with the same fields as GetOrdersEvent, a list of Orders beans and a type
 * string, tagged with type code 151 to set it apart from the other order lists.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 获取搜索的订单事件
 * 
 *
 */
public class GetOrdersEvent_search extends ActionEvent {
	public ArrayList<Orders> ordersArrayList;
	public String type;
	public GetOrdersEvent_search(boolean isOk,String message,ArrayList<Orders> ordersArrayList,String type){
		setEventType(151);
		this.isOk = isOk;
		this.message = message;
		this.ordersArrayList = ordersArrayList;
		this.type = type;
	}
}
