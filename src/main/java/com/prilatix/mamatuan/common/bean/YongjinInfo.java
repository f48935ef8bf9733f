/*
 * Holds one commission record as five strings: date, invited user's name, amount, status and type.
 * Every field is null until set, and nothing here validates or converts it.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 佣金明细
 * 
 */
public class YongjinInfo {
    private String date;
    private String inviteUserName;
    /**
     * The amount is text, not a number, so a caller must parse it before doing any arithmetic.
     */
    private String money;
    private String status;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
