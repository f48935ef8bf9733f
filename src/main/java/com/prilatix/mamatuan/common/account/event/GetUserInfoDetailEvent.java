/*
 * Wraps a UserInfoDetail result for event type 180. The object is stored as passed, and the
 * constructor accepts null without any check.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.UserInfoDetail;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetUserInfoDetailEvent extends ActionEvent {

    public UserInfoDetail userInfoDetail;

    public GetUserInfoDetailEvent(boolean isOk, String message, UserInfoDetail userInfoDetail) {
        this.setEventType(180);
        this.isOk = isOk;
        this.message = message;
        this.userInfoDetail = userInfoDetail;
    }
}
