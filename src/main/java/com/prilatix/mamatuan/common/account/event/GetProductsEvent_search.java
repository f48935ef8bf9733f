/*
 * Has the same fields and constructor as GetProductsEvent but is tagged 150 instead of 109. That
 * code and the class name are all that set this search result apart.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductsEvent_search extends ActionEvent {

    public String flag;

    public String page;

    public String pageSize;

    public ArrayList<Product> productArrayList;

    public GetProductsEvent_search(boolean isOk, String message, String page, String pageSize,
                                   ArrayList<Product> list, String flag) {
        this.setEventType(150);
        this.isOk = isOk;
        this.message = message;

        // Page and pageSize stay Strings exactly as given; nothing here parses or range-checks
        // them.
        this.page = page;
        this.pageSize = pageSize;
        this.productArrayList = list;
        this.flag = flag;
    }
}
