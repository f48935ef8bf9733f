package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetAreaCodeEvent extends ActionEvent {

		/**
		 * Sets type 146 and records the outcome flag and message.
		 */
		public GetAreaCodeEvent(boolean isOk,String message){
			setEventType(146);
			this.isOk = isOk;
			this.message = message;
		}
}
