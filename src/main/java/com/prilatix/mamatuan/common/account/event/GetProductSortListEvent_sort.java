/*
 * Same shape as the type-111 sort list event, with a flag and message and no payload, but tagged
 * with event type 112.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetProductSortListEvent_sort  extends ActionEvent {

    public GetProductSortListEvent_sort(boolean isOk, String message) {
        this.setEventType(112);
        this.isOk = isOk;
        this.message = message;
    }
}
