/*
 * Carries the outcome of a product detail request under event type 110: the inherited success flag
 * and message plus the ProductDetail object passed in.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.ProductDetail;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class GetProductDetailEvent extends ActionEvent {

    public ProductDetail productDetail;

    public GetProductDetailEvent(boolean isOk, String message, ProductDetail object) {
        this.setEventType(110);
        this.isOk = isOk;
        this.message = message;
        this.productDetail = object;
    }

}
