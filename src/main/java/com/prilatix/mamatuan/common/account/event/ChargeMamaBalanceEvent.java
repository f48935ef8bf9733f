/*
 * Result event with type code 105 that records a success flag and a message and defines no extra
 * fields.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class ChargeMamaBalanceEvent extends ActionEvent {
		 public ChargeMamaBalanceEvent(boolean isOk, String message) {
		setEventType(105);
		this.isOk = isOk;
		this.message = message;
		
	}
}
