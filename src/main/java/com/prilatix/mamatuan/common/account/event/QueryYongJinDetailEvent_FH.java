/*
 * Result event with event type 167 that carries a success flag, a message, a list of YongjinInfo
 * records and a flag string, all set once in the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.YongjinInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryYongJinDetailEvent_FH extends ActionEvent {

	public ArrayList<YongjinInfo> arrayList;
	public String flag;
	public QueryYongJinDetailEvent_FH(boolean isOk,String Msg,ArrayList<YongjinInfo> arrayList,String flag) {
		setEventType(167);
		this.isOk=isOk;
		this.message=Msg;
		this.arrayList=arrayList;
		this.flag=flag;
	}

}
