/*
 * Result event with type code 185 that returns a list of LeaveInfo beans with two string flags,
 * isJudge and judgeFlag, plus the success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.LeaveInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

/**
 * 售后留言事件
 * 
 *
 */
public class GetAfterMessagerEvent extends ActionEvent {
	public ArrayList<LeaveInfo> leaveInfos;
	public String isJudge;
	public String judgeFlag;
	/**
	 * The last parameter is spelled judeFlag but is stored in the judgeFlag field.
	 */
	public GetAfterMessagerEvent(boolean isOk,String message,ArrayList<LeaveInfo> leaveInfos,String isJudge,String judeFlag){
		setEventType(185);
		this.isOk = isOk;
		this.message = message;
		this.leaveInfos = leaveInfos;
		this.isJudge = isJudge;
		this.judgeFlag =judeFlag;
	}
}
