/*
 * Result event with type code 178 that delivers a list of AfterBigType beans with the success flag
 * and message; the list reference is stored as passed, without copying.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AfterBigType;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 获得退货原因事件
 */
public class GetAfterBigTypeEvent extends ActionEvent {
	public ArrayList<AfterBigType> afterBigTypes;
	public GetAfterBigTypeEvent(boolean isOk,String message,ArrayList<AfterBigType> afterBigTypes){
		setEventType(178);
		this.isOk = isOk;
		this.message = message;
		this.afterBigTypes = afterBigTypes;
	}
}
