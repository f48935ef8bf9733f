/*
 * Holds a user's detail record as seven strings, each null until its setter is called; the
 * accessors store and return values exactly as given, with no checks or conversion.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 用户详细信息
 * 
 */
public class UserInfoDetail {
    private String alipayAccount;
    private String idNo;
    private String imgUrl;
    /**
     * The number is kept as text and not checked here; CheckInputUtil.isCellphone is the validator
     * shown elsewhere in this code.
     */
    private String mobile;
    private String userName;
    private String wxAccount;
    private String aagentNo;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public void setAagentNo(String aagentNo) {
        this.aagentNo = aagentNo;
    }

}
