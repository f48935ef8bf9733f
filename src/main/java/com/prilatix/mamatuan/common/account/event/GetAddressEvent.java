/*
 * Result event with type code 131 that carries the success flag and message plus a list of Address
 * beans and a type string that travel together.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetAddressEvent extends ActionEvent {
	public ArrayList<Address> addressesArrayList;
	/**
	 * A free-form type string passed through unchanged; this event does not interpret it.
	 */
	public String type;
	public GetAddressEvent(boolean isOk,String message,ArrayList<Address> addressesArrayList,String type){
		setEventType(131);
		this.isOk = isOk;
		this.message = message;
		this.addressesArrayList = addressesArrayList;
		this.type = type;
	}
}
