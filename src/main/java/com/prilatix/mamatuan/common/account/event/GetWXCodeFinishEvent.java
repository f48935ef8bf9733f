/*
 * Carries a wxCode String under event type 1003, which lies outside the 101 to 196 range that the
 * other events here use.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetWXCodeFinishEvent extends ActionEvent {

    public String wxCode;

    public GetWXCodeFinishEvent(boolean isOk, String message, String wxCode) {
        this.setEventType(1003);
        this.isOk = isOk;
        this.message = message;
        this.wxCode = wxCode;
    }

}
