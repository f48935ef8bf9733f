/*
 * Returns a list of TuiKuanInfo records under event type 162 with the inherited success flag and
 * message. The list reference is kept, not copied.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.TuiKuanInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryRefundDetailEvent extends ActionEvent {

    public ArrayList<TuiKuanInfo> tuiKuanInfos;

    public QueryRefundDetailEvent(boolean isOk, String message, ArrayList<TuiKuanInfo> list) {
        this.setEventType(162);
        this.isOk = isOk;
        this.message = message;
        this.tuiKuanInfos = list;
    }
}
