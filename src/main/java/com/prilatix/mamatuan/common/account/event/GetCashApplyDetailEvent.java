/*
 * Result event with type code 171 that returns a list of TiXianInfo beans and a type string
 * together with the success flag and message; both are stored as given.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.TiXianInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetCashApplyDetailEvent extends ActionEvent {
	public ArrayList<TiXianInfo> tiXianInfos;
	public String type;
	public GetCashApplyDetailEvent(boolean isOk,String message,ArrayList<TiXianInfo> tiXianInfos,String type){
		setEventType(171);
		this.isOk = isOk;
		this.message = message;
		this.tiXianInfos = tiXianInfos;
		this.type = type;
	}
}
