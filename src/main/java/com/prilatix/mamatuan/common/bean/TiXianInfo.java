/*
 * One withdrawal request: mode, amount, creation date and status name with getters and setters,
 * plus audit status, audit time and auditor id, transfer status, failure message, user id and
 * bookkeeping fields that are set-only. All values are strings stored as passed, so no order of
 * states between audit and transfer is enforced here.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 提现明细
 * 
 */
public class TiXianInfo {
    private String cashMode;
    private String cashQuantity;
    private String createDate;
    /**
     * Display text set on its own; it is not derived from auditStatus or transferStatus in this
     * class.
     */
    private String statusName;
    /**
     * Audit and transfer outcomes are two separate fields; any combination of values can be set.
     */
    private String auditStatus;
    private String auditTime;
    private String auditUserId;
    private String createBy;
    private String delFlag;
    private String id;
    private String transferStatus;
    private String updateBy;
    private String updateDate;
    private String userId;
    /**
     * Starts null and stays null unless the setter is called.
     */
    private String failMsg;

    public String getCashMode() {
        return cashMode;
    }

    public void setCashMode(String cashMode) {
        this.cashMode = cashMode;
    }

    public String getCashQuantity() {
        return cashQuantity;
    }

    public void setCashQuantity(String cashQuantity) {
        this.cashQuantity = cashQuantity;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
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

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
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

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

}
