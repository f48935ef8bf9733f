/*
 * Carries an orderNo String under event type 140, together with the inherited success flag and
 * message from the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class PlaceOrderEvent extends ActionEvent {

    public String orderNo;

    public PlaceOrderEvent(boolean isOk, String message, String orderNo) {
        this.setEventType(140);
        this.isOk = isOk;
        this.message = message;
        this.orderNo = orderNo;
    }

}
