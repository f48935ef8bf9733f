/*
 * Result event with type code 173 that wraps one Address bean along with the success flag and
 * message given to its constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetOrderAddressEvent extends ActionEvent {
	public Address address;
	public GetOrderAddressEvent(boolean isOk,String message,Address address){
		setEventType(173);
		this.isOk = isOk;
		this.message = message;
		this.address = address;
	}
}
