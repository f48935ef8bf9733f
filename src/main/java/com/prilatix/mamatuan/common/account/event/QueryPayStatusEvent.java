package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class QueryPayStatusEvent extends ActionEvent {

    public String payStatus;
    public String source;

    public QueryPayStatusEvent(boolean isOk, String message, String source) {
        // Code 192; only the status flag and message are set from the arguments.
        this.setEventType(192);
        this.isOk = isOk;
        this.message = message;
    }

}
