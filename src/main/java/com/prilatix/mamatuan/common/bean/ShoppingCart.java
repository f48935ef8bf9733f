/*
 * One cart entry: the product's id, name, icon, unit price and quantity, its chosen spec values, a
 * total, a selection flag and a SKU text. It is Serializable with a fixed version id, and all
 * fields but productSku have getters and setters.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车数据对象
 * 
 */
public class ShoppingCart implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 31L;
    private String itemId;
    private String price;
    private String productIcon;
    private String productId;
    private String productName;
    /**
     * productQuantity, price and totalProce are independent strings; setting quantity or price
     * does not update the total.
     */
    private String productQuantity;
    /**
     * Starts empty: the parser sets it only for items that have specs, and the screens loop over it.
     */
    private ArrayList<OrderSkuValue> skuValueList = new ArrayList<OrderSkuValue>();
    private String totalProce;
    /**
     * Selection state, false until setCheck(true); it is not derived from any other field.
     */
    private boolean check;
    private String productSku;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    /**
     * Returns the live list, so a caller's add or clear changes this entry; after
     * setSkuValueList(null) it returns null instead of an empty list.
     */
    public ArrayList<OrderSkuValue> getSkuValueList() {
        return skuValueList;
    }

    public void setSkuValueList(ArrayList<OrderSkuValue> skuValueList) {
        this.skuValueList = skuValueList;
    }

    public String getTotalProce() {
        return totalProce;
    }

    public void setTotalProce(String totalProce) {
        this.totalProce = totalProce;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

}
