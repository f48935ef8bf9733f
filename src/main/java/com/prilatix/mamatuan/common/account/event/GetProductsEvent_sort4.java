/*
 * Carries a page of Product results plus page, pageSize and flag under event type 117, following
 * _sort3 at 116 and preceding _sort5 at 118.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_sort4 extends ActionEvent {
    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_sort4(boolean isOk, String message, String page, String pageSize,
                            ArrayList<Product> list, String flag) {
        this.setEventType(117);
        this.isOk = isOk;
        this.message = message;

        // Nothing is validated here, so an empty or null page value reaches the receiver exactly
        // as sent.
        this.page = page;
        this.pageSize = pageSize;
        this.productArrayList = list;
        this.flag = flag;
    }
}
