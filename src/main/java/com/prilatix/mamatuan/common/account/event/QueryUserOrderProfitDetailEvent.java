/*
 * Carries LiRunInfo entries in liRunInfos plus a type String under event type 172. The list passed
 * as liRunList is held by reference, so later changes to it stay visible.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.LiRunInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryUserOrderProfitDetailEvent extends ActionEvent {

    public ArrayList<LiRunInfo> liRunInfos;
    public String type;

    public QueryUserOrderProfitDetailEvent(boolean isOk, String message, ArrayList<LiRunInfo> liRunList, String type) {
        this.setEventType(172);
        this.isOk = isOk;
        this.message = message;
        this.liRunInfos = liRunList;
        this.type = type;
    }
}
