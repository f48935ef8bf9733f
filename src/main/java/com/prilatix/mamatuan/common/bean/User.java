/*
 * Account summary for one user, filled through setters: agentNo and agentNumbers, avatar URL,
 * nickname, bonus, refund, the jifen, lirun, tixian, xiaofei, yongjin and yue values, order counts
 * by state, complaint count, oneNum and twoNum, each with a getter, plus agentLevel,
 * alipayAccount, allCount and appraisesCount, which have setters only. Every value is a string
 * stored exactly as passed.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 用户信息
 * 
 */
public class User {
    /**
     * agentNo and agentNumbers are separate strings; neither is derived from the other.
     */
    private String agentNo;
    private String agentNumbers;
    private String bonus;
    /**
     * complainCount and the three order counts below are strings, so a caller must parse them
     * before comparing or adding; null means the value was never set, not zero.
     */
    private String complainCount;
    private String imgUrl;
    /**
     * These value fields are independent strings; nothing here keeps any total in line with the
     * others.
     */
    private String jifen;
    private String lirun;
    private String nickName;
    /**
     * noPayCount, noReceiveCount and noSendCount are each set on their own; allCount is not
     * recomputed from them.
     */
    private String noPayCount;
    private String noReceiveCount;
    private String noSendCount;
    private String oneNum;
    private String refund;
    private String tixian;
    private String twoNum;
    private String xiaofei;
    private String yongjin;
    private String yue;
    /**
     * Setter only, stored without checking it against agentNo or agentNumbers.
     */
    private String agentLevel;
    /**
     * Account string kept as given, with a setter only; its format is not checked.
     */
    private String alipayAccount;
    private String allCount;
    /**
     * appraisesCount and allCount are set-only and independent of the other counts.
     */
    private String appraisesCount;

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getAgentNumbers() {
        return agentNumbers;
    }

    public void setAgentNumbers(String agentNumbers) {
        this.agentNumbers = agentNumbers;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getComplainCount() {
        return complainCount;
    }

    public void setComplainCount(String complainCount) {
        this.complainCount = complainCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getLirun() {
        return lirun;
    }

    public void setLirun(String lirun) {
        this.lirun = lirun;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(String noPayCount) {
        this.noPayCount = noPayCount;
    }

    public String getNoReceiveCount() {
        return noReceiveCount;
    }

    public void setNoReceiveCount(String noReceiveCount) {
        this.noReceiveCount = noReceiveCount;
    }

    public String getNoSendCount() {
        return noSendCount;
    }

    public void setNoSendCount(String noSendCount) {
        this.noSendCount = noSendCount;
    }

    public String getOneNum() {
        return oneNum;
    }

    public void setOneNum(String oneNum) {
        this.oneNum = oneNum;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public String getTwoNum() {
        return twoNum;
    }

    public void setTwoNum(String twoNum) {
        this.twoNum = twoNum;
    }

    public String getXiaofei() {
        return xiaofei;
    }

    public void setXiaofei(String xiaofei) {
        this.xiaofei = xiaofei;
    }

    public String getYongjin() {
        return yongjin;
    }

    public void setYongjin(String yongjin) {
        this.yongjin = yongjin;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public void setAgentLevel(String agentLevel) {
        this.agentLevel = agentLevel;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setAppraisesCount(String appraisesCount) {
        this.appraisesCount = appraisesCount;
    }

}
