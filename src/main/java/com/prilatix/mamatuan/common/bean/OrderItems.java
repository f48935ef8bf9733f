/*
 * One product line within an order: product id, name and icon, quantity, SKU text and values, unit
 * price and a separate price, plus its item id and after-sales markers. Most fields have getters
 * and setters; price, productId and skuValueList have setters only.
 */
package com.prilatix.mamatuan.common.bean;

import java.util.ArrayList;

/**
 * 订单产品条目
 * 
 */
public class OrderItems {
    private String afterSaleStatus;
    /**
     * A marker string for an after-sales record, stored as given; its values are not checked here.
     */
    private String ishasAFRecord;
    private String itemId;
    private String productIcon;
    private String productName;
    /**
     * productQuantity and unitPrice are strings, so any line total needs both parsed first; price
     * is set separately and is not derived from them here.
     */
    private String productQuantity;
    private String skuDesc;
    private String unitPrice;
    private String price;
    private String productId;
    /**
     * Starts null, unlike ShoppingCart's list; the setter keeps the caller's list itself.
     */
    private ArrayList<OrderSkuValue> skuValueList;

    public String getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(String afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getIshasAFRecord() {
        return ishasAFRecord;
    }

    public void setIshasAFRecord(String ishasAFRecord) {
        this.ishasAFRecord = ishasAFRecord;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuValueList(ArrayList<OrderSkuValue> skuValueList) {
        this.skuValueList = skuValueList;
    }

}
