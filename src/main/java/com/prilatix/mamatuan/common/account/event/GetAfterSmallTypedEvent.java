/*
 * Result event with type code 179 that carries the success flag and message plus a list of
 * AfterSmailType beans.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AfterSmailType;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 获得具体原因事件
 *
 */
public class GetAfterSmallTypedEvent extends ActionEvent {
	/**
	 * Despite its name, this field holds AfterSmailType entries, not AfterBigType ones.
	 */
	public ArrayList<AfterSmailType> afterBigTypes;
	public GetAfterSmallTypedEvent(boolean isOk,String message,ArrayList<AfterSmailType> afterBigTypes){
		setEventType(179);
		this.isOk = isOk;
		this.message = message;
		this.afterBigTypes = afterBigTypes;
	}
}
