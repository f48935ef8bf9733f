/*
 * Holds the shared product list payload under event type 121. Its fields and constructor match
 * GetProductsEvent, so the type code and class name are what distinguish it.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort8 extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort8(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(121);
        this.isOk = isOk;
        this.message = message;

        this.page = page;
        this.pageSize = pageSize;
        // Keeps the given ArrayList itself, not a copy, and accepts null as well as an empty list.
        this.productArrayList = list;
        this.flag = flag;
    }
}
