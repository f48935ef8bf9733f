/*
 * Result event with type code 103 that carries a page of Charge beans together with the page
 * number and the page size.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Charge;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetChargeQRCodeEvent extends ActionEvent {

	/**
	 * page and pageSize are kept as strings, so consumers must parse them before doing any
	 * arithmetic on them.
	 */
	public String page;
	public String pageSize;
	public ArrayList<Charge> chargeArrayList;
	public GetChargeQRCodeEvent(boolean isOk, String message,String page,String pageSize,ArrayList<Charge> chargeArrayList) {
		setEventType(103);
		this.isOk = isOk;
		this.message = message;
		this.page = page;
		this.pageSize = pageSize;
		this.chargeArrayList = chargeArrayList;
	}
}
