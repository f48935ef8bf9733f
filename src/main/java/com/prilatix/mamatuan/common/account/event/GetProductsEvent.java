/*
 * Carries one page of Product results under event type 109. The page, pageSize and flag Strings
 * handed to the constructor travel with the list.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(109);
        this.isOk = isOk;
        this.message = message;

        this.page = page;
        this.pageSize = pageSize;
        // Keeps the caller's list itself, not a copy, so later edits to that list show through
        // this event.
        this.productArrayList = list;
        this.flag = flag;
    }

}
