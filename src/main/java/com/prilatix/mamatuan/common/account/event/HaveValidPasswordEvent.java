/*
 * Reports haveValidPassword under event type 101. It is a String, not a boolean, so it holds
 * whatever text the sender supplies.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class HaveValidPasswordEvent extends ActionEvent {

    public String haveValidPassword;

    public HaveValidPasswordEvent(boolean isOk, String message, String haveValidPassword) {
        this.setEventType(101);
        this.isOk = isOk;
        this.message = message;
        this.haveValidPassword = haveValidPassword;
    }

}
