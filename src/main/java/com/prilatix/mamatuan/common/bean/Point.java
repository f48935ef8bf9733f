/*
 * One points ledger entry: the date, the points amount and its type, which can be read back, plus
 * a business number, pay flag, user id and bookkeeping fields that are set-only. Points are a
 * string, so sign and magnitude are not checked; a negative or non-numeric value is stored as
 * given.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 积分明细
 * 
 */
public class Point {
    private String createDate;
    private String point;
    private String pointType;
    private String businessNo;
    private String createBy;
    private String delFlag;
    private String id;
    /**
     * Kept as text with a setter only; this class neither reads nor interprets it.
     */
    private String payFlag;
    private String updateBy;
    private String updateDate;
    private String userId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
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
