/*
 * Mirrors GetProductsEvent field for field but uses event type 113. It is the first of a run that
 * the _sort1 to _sort9 classes continue, from 114 to 122.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort  extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(113);
        this.isOk = isOk;
        this.message = message;

        this.page = page;
        this.pageSize = pageSize;
        // A null or empty list is stored unchanged, because the constructor performs no checks on
        // any argument.
        this.productArrayList = list;
        this.flag = flag;
    }
}
