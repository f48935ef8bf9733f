/*
 * Reports a userType String under event type 196 with the inherited success flag and message. The
 * value is not validated here.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * FileName: GetUserTypeEvent.
 */
public class GetUserTypeEvent extends ActionEvent {

    public String userType;
    public GetUserTypeEvent(boolean isOk, String message, String userType) {
        this.setEventType(196);
        this.isOk = isOk;
        this.message = message;
        this.userType = userType;
    }
}
