/*
 * Holds one registration record as twenty-three String properties, each filled through a setter
 * with no validation. Only createDate, mobile, name and payStatus can be read back. The other
 * nineteen, such as price, idNo and the account fields, are written through setters alone but
 * still go into the serialized form under the fixed UID.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 注册代理信息(三级)
 * 
 */
public class AgentRegist implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 26L;
    /**
     * createDate is a String, so ordering records by it as text follows time only when every value
     * shares one fixed-width, year-first format.
     */
    private String createDate;
    private String mobile;
    private String name;
    /**
     * payStatus is text and stays null until set, so a check written as payStatus.equals(...)
     * throws NullPointerException on an unfilled record.
     */
    private String payStatus;
    private String alipayAccount;
    private String applyUpPay;
    private String areaCode;
    private String cityCode;
    private String createBy;
    private String delFlag;
    private String detailAddress;
    private String id;
    private String idNo;
    private String isDownload;
    private String openId;
    private String postCode;
    /**
     * price is kept as a String, so arithmetic needs parsing first. For example, new
     * BigDecimal("9.90") works, while null or non-numeric text throws.
     */
    private String price;
    private String provinceCode;
    /**
     * upUserId is a plain String; nothing in this class resolves it to another record.
     */
    private String upUserId;
    private String updateBy;
    private String updateDate;
    private String wxAccount;
    private String wxPayOrderId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setApplyUpPay(String applyUpPay) {
        this.applyUpPay = applyUpPay;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setUpUserId(String upUserId) {
        this.upUserId = upUserId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public void setWxPayOrderId(String wxPayOrderId) {
        this.wxPayOrderId = wxPayOrderId;
    }

}
