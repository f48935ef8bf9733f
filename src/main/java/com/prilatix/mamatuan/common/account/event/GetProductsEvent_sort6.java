/*
 * Holds the same four payload fields as GetProductsEvent, tagged with event type 119. This code is
 * the only value that differs from its _sort5 and _sort7 neighbours.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort6 extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort6(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(119);
        this.isOk = isOk;
        this.message = message;

        // The page String is assigned as passed; a null or non-numeric value is not rejected.
        this.page = page;
        this.pageSize = pageSize;
        this.productArrayList = list;
        this.flag = flag;
    }
}
