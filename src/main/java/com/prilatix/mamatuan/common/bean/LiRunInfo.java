/*
 * Profit line for one order: creation date, order number and profit amount, which have getters,
 * plus group price, proxy price, order and user ids and bookkeeping fields, which are set-only.
 * Amounts stay strings, so no arithmetic or rounding happens here.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 利润明细
 * 
 */
public class LiRunInfo {
    private String createDate;
    private String orderNo;
    /**
     * Set independently of groupPrice and proxyPrice; this class computes nothing from them.
     */
    private String profitPrice;
    private String createBy;
    private String delFlag;
    /**
     * Like proxyPrice, this is a price string with a setter only.
     */
    private String groupPrice;
    private String id;
    private String orderId;
    private String proxyPrice;
    private String updateBy;
    private String updateDate;
    private String userId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public void setProfitPrice(String profitPrice) {
        this.profitPrice = profitPrice;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProxyPrice(String proxyPrice) {
        this.proxyPrice = proxyPrice;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
