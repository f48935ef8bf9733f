/*
 * One saved-for-later entry with the same product, price, quantity, SKU and total fields as a cart
 * line, but no selection flag or spec list. It declares setters only, each storing its value
 * unchanged, so nothing in this class reads the fields back.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 心愿单条目
 * 
 */
public class StoreInfo {
    private String itemId;
    private String price;
    private String productIcon;
    private String productId;
    private String productName;
    private String productQuantity;
    private String productSku;
    /**
     * Set on its own and not computed from price and quantity.
     */
    private String totalProce;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setTotalProce(String totalProce) {
        this.totalProce = totalProce;
    }

}
