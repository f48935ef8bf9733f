/*
 * Result event with type code 175 that returns a city code string and a province code string
 * alongside the success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetAddressCodeEvent extends ActionEvent{
				public String cityCode;
				public String provinceCode;
		public GetAddressCodeEvent(boolean isOk,String message,String cityCode,String provinceCode){
			setEventType(175);
			this.isOk = isOk;
			this.message = message;
			this.cityCode = cityCode;
			this.provinceCode = provinceCode;
		}
}
