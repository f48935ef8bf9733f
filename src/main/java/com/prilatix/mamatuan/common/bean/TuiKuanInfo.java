/*
 * One refund record: amount, business number, date and payment description with getters and
 * setters, plus pay flag, record and user ids and bookkeeping fields that are set-only. It has the
 * same readable fields as Profit, but every value here is a separate string, so amount sign and
 * format are whatever the setter received.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 退款明细
 * 
 */
public class TuiKuanInfo {
    private String amount;
    private String businessNo;
    private String createDate;
    private String paymentDesc;
    private String createBy;
    private String delFlag;
    private String id;
    /**
     * Pay flag kept as text; this class does not interpret or validate its values.
     */
    private String payFlag;
    private String updateBy;
    private String updateDate;
    private String userId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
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
