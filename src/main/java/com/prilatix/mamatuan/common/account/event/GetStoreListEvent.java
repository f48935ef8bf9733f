/*
 * Despite the storeInfos name, holds a list of ShoppingCart objects. The list is reported under
 * event type 155 with a type String passed in as t.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetStoreListEvent extends ActionEvent {

    public ArrayList<ShoppingCart> storeInfos;
    public String type;

    public GetStoreListEvent(boolean isOk, String message, ArrayList<ShoppingCart> list, String t) {
        this.setEventType(155);
        this.isOk = isOk;
        this.message = message;
        this.storeInfos = list;
        this.type = t;
    }
}
