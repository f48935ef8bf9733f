/*
 * Reports two String values, bonus and afbAccount, under event type 169. They come alongside the
 * inherited success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetUserCashInfoEvent extends ActionEvent {

    public String bonus;
    public String afbAccount;

    public GetUserCashInfoEvent(boolean isOk, String message, String bonus, String afbAccount) {
        this.setEventType(169);
        this.isOk = isOk;
        this.message = message;
        this.bonus = bonus;
        this.afbAccount = afbAccount;
    }
}
