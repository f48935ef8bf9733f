/*
 * Serializable price and stock entry for one specification of a product. It is linked to the
 * product by productId and productSkuValue and holds four prices, a default-choice flag, the shelf
 * order and the remaining stock, all strings behind plain accessors.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 产品库存价格对象
 * 
 */
public class ProductPrices implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6L;
    private String id; // 编号
    private String productId; // 产品编号
    private String productSkuValue; // 产品规格值
    /**
     * Prices are strings, so any arithmetic needs parsing first, and callers must handle null or
     * empty text.
     */
    private String retailPrice; // 零售价格
    private String groupPrice; // 团购价格
    private String proxyPrice; // 代理价格
    private String costPrice; // 成本价格
    /**
     * Only a string; nothing here ensures that just one entry per product is marked Y.
     */
    private String defaultCheck; // 是否默认选择 "Y" "N"
    private String shelfNo; // 上下架排列序号
    /**
     * Stock is a string as well; a value such as "0" gets no special treatment in this class.
     */
    private String remainStock; // 库存

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSkuValue() {
        return productSkuValue;
    }

    public void setProductSkuValue(String productSkuValue) {
        this.productSkuValue = productSkuValue;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getProxyPrice() {
        return proxyPrice;
    }

    public void setProxyPrice(String proxyPrice) {
        this.proxyPrice = proxyPrice;
    }

    public String getDefaultCheck() {
        return defaultCheck;
    }

    public void setDefaultCheck(String defaultCheck) {
        this.defaultCheck = defaultCheck;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public String getRemainStock() {
        return remainStock;
    }

    public void setRemainStock(String remainStock) {
        this.remainStock = remainStock;
    }

}
