/*
 * Returns a list of ShoppingCart entries under event type 129. It also holds a type String, which
 * the constructor takes as its last argument t and stores unchanged.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetShoppingCartEvent extends ActionEvent {

    public ArrayList<ShoppingCart> cartArrayList;
    public String type;

    public GetShoppingCartEvent(boolean isOk, String message, ArrayList<ShoppingCart> list, String t) {
        this.setEventType(129);
        this.isOk = isOk;
        this.message = message;
        this.cartArrayList = list;
        this.type = t;
    }
}
