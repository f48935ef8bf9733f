/*
 * Has the same User payload as GetUserInfoEvent, under event type 130 instead of 106, so only the
 * type code and class separate them.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetUserTitleInfoEvent extends ActionEvent {

    public User user;

    public GetUserTitleInfoEvent(boolean isOk, String message, User user) {
        this.setEventType(130);
        this.isOk = isOk;
        this.message = message;
        this.user = user;
    }

}
