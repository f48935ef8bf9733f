/*
 * Delivers agentQRCodeUrl and a second String, value, under event type 136. Both are kept exactly
 * as passed in, with no checks or parsing.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * FileName: GetUserQrCodeEvent.
 */
public class GetUserQrCodeEvent extends ActionEvent {

    public String agentQRCodeUrl;
    public String value;

    public GetUserQrCodeEvent(boolean isOk, String message, String agentQRCodeUrl, String value) {
        this.setEventType(136);
        this.isOk = isOk;
        this.message = message;
        this.agentQRCodeUrl = agentQRCodeUrl;
        this.value = value;
    }
}
