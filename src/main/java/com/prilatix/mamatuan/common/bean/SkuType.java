/*
 * Serializable specification category of a product: an id, a description and a list of SkuValue
 * entries, held and returned as given.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品规格
 * 
 */
public class SkuType implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7L;
    private String id; // 规格分类编号
    private String descpt; // 产品规格描述
    private ArrayList<SkuValue> skuValueArrayList; // 产品规格值

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescpt() {
        return descpt;
    }

    public void setDescpt(String descpt) {
        this.descpt = descpt;
    }

    public ArrayList<SkuValue> getSkuValueArrayList() {
        // Returns the stored list itself, null until it is set.
        return skuValueArrayList;
    }

    public void setSkuValueArrayList(ArrayList<SkuValue> skuValueArrayList) {
        this.skuValueArrayList = skuValueArrayList;
    }

}
