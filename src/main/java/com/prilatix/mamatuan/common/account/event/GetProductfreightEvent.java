/*
 * Delivers a freight price under event type 157, with the inherited flag and message. The price is
 * held as the String it was given and is never parsed.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetProductfreightEvent extends ActionEvent {
    public String freightPrice;

    public GetProductfreightEvent(boolean isOk, String message, String object) {
        this.setEventType(157);
        this.isOk = isOk;
        this.message = message;
        this.freightPrice = object;
    }

}
