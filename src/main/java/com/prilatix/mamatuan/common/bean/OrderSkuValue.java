/*
 * Serializable holder for one specification of an order item: a spec type and a spec value, each
 * as an id plus a description string, with plain accessors and no checks.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 订单产品规格值数据对象
 * 
 */
public class OrderSkuValue implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 22L;
    private String skuTypeDesc;
    private String skuValueId;
    private String skuTypeId;
    private String skuValueDesc;

    /**
     * Every accessor stores or returns the string unchanged, null included.
     */
    public String getSkuTypeDesc() {
        return skuTypeDesc;
    }

    public void setSkuTypeDesc(String skuTypeDesc) {
        this.skuTypeDesc = skuTypeDesc;
    }

    public String getSkuValueId() {
        return skuValueId;
    }

    public void setSkuValueId(String skuValueId) {
        this.skuValueId = skuValueId;
    }

    public String getSkuTypeId() {
        return skuTypeId;
    }

    public void setSkuTypeId(String skuTypeId) {
        this.skuTypeId = skuTypeId;
    }

    public String getSkuValueDesc() {
        return skuValueDesc;
    }

    public void setSkuValueDesc(String skuValueDesc) {
        this.skuValueDesc = skuValueDesc;
    }

}
