/*
 * Closes the sort run at event type 122 and carries the same page, pageSize, flag and Product list
 * fields as GetProductsEvent and its other variants.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort9 extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort9(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(122);
        this.isOk = isOk;
        this.message = message;

        // Both page and pageSize remain Strings as received, and no bounds or format checks happen
        // here.
        this.page = page;
        this.pageSize = pageSize;
        this.productArrayList = list;
        this.flag = flag;
    }
}
