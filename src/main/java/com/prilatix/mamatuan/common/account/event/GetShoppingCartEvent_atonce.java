/*
 * Has the same fields and constructor as GetShoppingCartEvent but is tagged 152. The two cart
 * results are told apart only by that code and the class name.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetShoppingCartEvent_atonce extends ActionEvent {

    public ArrayList<ShoppingCart> cartArrayList;
    public String type;

    public GetShoppingCartEvent_atonce(boolean isOk, String message, ArrayList<ShoppingCart> list, String t) {
        this.setEventType(152);
        this.isOk = isOk;
        this.message = message;
        this.cartArrayList = list;
        this.type = t;
    }
}
