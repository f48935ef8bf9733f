/*
 * Result event with type code 193 that bundles the success flag and message with an order id, a
 * subject, a type string and a list of AliPay entries.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AliPay;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class AliPayEvent extends ActionEvent {
    public String orderId;
    public String subject;
    public String type;
    public ArrayList<AliPay> aLiPayArrayList;
    /**
     * The parameters take subject before orderId, unlike the field declarations, so callers must
     * pass them in this order.
     */
    public AliPayEvent(boolean isOk, String message, String subject, String orderId, String type, ArrayList<AliPay> aLiPayArrayList) {
        setEventType(193);
        this.isOk = isOk;
        this.message = message;
        this.orderId = orderId;
        this.subject = subject;
        this.type = type;
        this.aLiPayArrayList = aLiPayArrayList;
    }
}
