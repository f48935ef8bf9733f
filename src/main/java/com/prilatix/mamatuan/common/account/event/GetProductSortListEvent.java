/*
 * Signals success or failure with a message under event type 111, and carries no payload beyond
 * those inherited fields.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetProductSortListEvent  extends ActionEvent {

    public GetProductSortListEvent(boolean isOk, String message) {
        this.setEventType(111);
        this.isOk = isOk;
        this.message = message;
    }
}
