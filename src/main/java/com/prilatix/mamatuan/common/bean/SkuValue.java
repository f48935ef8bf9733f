/*
 * One spec value of a product: its id, display text and the id of the spec type it belongs to,
 * each read and written as a plain string. It is Serializable with a fixed version id.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 产品规格值
 * 
 */
public class SkuValue implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 8L;
    private String descpt;
    private String id;
    private String skuTypeId;

    public String getDescpt() {
        return descpt;
    }

    public void setDescpt(String descpt) {
        this.descpt = descpt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuTypeId() {
        return skuTypeId;
    }

    public void setSkuTypeId(String skuTypeId) {
        this.skuTypeId = skuTypeId;
    }

}
