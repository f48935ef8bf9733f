/*
 * Tracking result for one shipment: carrier, tracking number, a delivery status and the list of
 * tracking steps. All four fields have getters and setters that pass values straight through.
 */
package com.prilatix.mamatuan.common.bean;

import java.util.ArrayList;

/**
 * 物流信息
 * 
 */
public class Express {
    /**
     * Tracking steps as ExpressItem entries; the getter returns this same list, so edits by
     * callers change this object.
     */
    private ArrayList<ExpressItem> arrayList;
    private String deliverystatus;
    private String expressCompany;
    private String expressNo;

    public ArrayList<ExpressItem> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ExpressItem> arrayList) {
        this.arrayList = arrayList;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

}
