/*
 * Carries a WeChat payment result as an ActionEvent of type 2002, adding the raw error code to the
 * inherited isOk and message fields.
 */
package com.prilatix.mamatuan.wxapi;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class WxPayFinishEvent extends ActionEvent {

    public int code;
    public WxPayFinishEvent(boolean isOk, String message, int code){
        setEventType(2002);
        this.isOk = isOk;
        this.message = message;
        this.code = code;
    }
}
