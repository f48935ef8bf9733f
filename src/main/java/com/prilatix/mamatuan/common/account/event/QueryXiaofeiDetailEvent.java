/*
 * Despite its agentInfosArrayList name, the list holds Profit objects. It is reported with a type
 * String under event type 153, and both are stored as passed in.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Profit;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryXiaofeiDetailEvent extends ActionEvent {

    public ArrayList<Profit> agentInfosArrayList;
    public String type;

    public QueryXiaofeiDetailEvent(boolean isOk, String message, ArrayList<Profit> array, String type) {
        this.setEventType(153);
        this.isOk = isOk;
        this.message = message;
        this.agentInfosArrayList = array;
        this.type = type;
    }
}
