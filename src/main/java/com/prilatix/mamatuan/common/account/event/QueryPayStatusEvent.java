/*
 * Reports a payStatus String under event type 192. The inherited success flag and message are set
 * from the constructor arguments.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class QueryPayStatusEvent extends ActionEvent {

    public String payStatus;
    public String source;

    public QueryPayStatusEvent(boolean isOk, String message, String payStatus) {
        // Code 192.
        this.setEventType(192);
        this.isOk = isOk;
        this.message = message;
        this.payStatus = payStatus;
    }

}
