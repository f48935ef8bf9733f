/*
 * One spending record: amount, business number, date and payment description with getters and
 * setters, plus record and user ids that are set-only. Amount is a string, so its sign and format
 * come from whoever sets it.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 消费明细
 * 
 */
public class Profit {
    private String amount;
    private String businessNo;
    private String createDate;
    private String paymentDesc;
    /**
     * Record id; set-only here, unlike businessNo, which can be read back.
     */
    private String id;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
