/*
 * Shipping record for an order: carrier and tracking number, the order it belongs to, the managing
 * account and create, update and delete bookkeeping fields. Carrier and tracking number can be
 * read and written; every other field is set-only.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 订单发货信息
 * 
 */
public class Delivery {
    private String expressCompany;
    private String expressNo;
    private String createBy;
    private String createDate;
    /**
     * A flag value stored as given; no value set here is checked or interpreted.
     */
    private String delFlag;
    private String id;
    private String managerAccount;
    /**
     * Links this delivery to an order by id string; no lookup or validation is made.
     */
    private String orderId;
    private String updateBy;
    private String updateDate;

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

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManagerAccount(String managerAccount) {
        this.managerAccount = managerAccount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
