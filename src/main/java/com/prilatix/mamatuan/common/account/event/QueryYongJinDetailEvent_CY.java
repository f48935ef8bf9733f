/*
 * Carries a list of YongjinInfo entries and a flag String under event type 165. Parameter f
 * becomes flag, and the list is kept by reference without copying.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.YongjinInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryYongJinDetailEvent_CY extends ActionEvent {

    public ArrayList<YongjinInfo> arrayList;
    public String flag;

    public QueryYongJinDetailEvent_CY(boolean isOk, String message, ArrayList<YongjinInfo> array, String f) {
        this.setEventType(165);
        this.isOk = isOk;
        this.message = message;
        this.arrayList = array;
        this.flag = f;
    }
}
