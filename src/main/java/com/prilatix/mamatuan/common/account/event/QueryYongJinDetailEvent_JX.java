/*
 * Result event with event type 166 carrying a success flag, a message, a list of YongjinInfo
 * records and a flag string, all set once in the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.YongjinInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryYongJinDetailEvent_JX extends ActionEvent {

	public ArrayList<YongjinInfo> arrayList;
	public String flag;
	public QueryYongJinDetailEvent_JX(boolean isOk,String Msg,ArrayList<YongjinInfo> arrayList,String flag) {
		setEventType(166);
		this.isOk=isOk;
		this.message=Msg;
		this.arrayList=arrayList;
		this.flag=flag;
	}

}
