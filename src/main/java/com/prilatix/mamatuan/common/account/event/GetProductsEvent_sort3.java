/*
 * Holds the same product list payload as the other _sort events under event type 116; only that
 * code and the class name distinguish it from them.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort3 extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort3(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(116);
        this.isOk = isOk;
        this.message = message;
        this.page = page;
        this.pageSize = pageSize;
        // The field refers to the caller's own ArrayList, so the sender and receiver share one
        // list object.
        this.productArrayList = list;
        this.flag = flag;
    }
}
