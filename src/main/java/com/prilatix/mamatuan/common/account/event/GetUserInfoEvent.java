/*
 * Carries a User object and the request outcome under event type 106. GetUserTitleInfoEvent holds
 * the same User field but is tagged 130.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * FileName: GetUserInfoEvent.
 */
public class GetUserInfoEvent extends ActionEvent {

    public User user;

    public GetUserInfoEvent(boolean isOk, String message, User user) {
        this.setEventType(106);
        this.isOk = isOk;
        this.message = message;
        this.user = user;
    }

}
