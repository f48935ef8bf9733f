/*
 * Product as shown in a listing: id, name and two image addresses, readable and writable, plus an
 * online marker and a type id that are set-only.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 产品列表数据对象
 * 
 */
public class Product {
    /**
     * imgUrl and picUrl are separate fields; neither falls back to the other when null.
     */
    private String imgUrl;
    private String picUrl;
    private String productId;
    private String productName;
    /**
     * Online marker kept as text and not read back through this class.
     */
    private String alreadyOnline;
    private String productTypeId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public void setAlreadyOnline(String alreadyOnline) {
        this.alreadyOnline = alreadyOnline;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

}
