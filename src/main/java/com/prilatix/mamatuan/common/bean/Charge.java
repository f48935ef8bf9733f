/*
 * Record of one top-up (amount, mode, number and status, all strings); only setters are declared,
 * so values go in through them and nothing in this class hands them back.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 充值记录
 * 
 */
public class Charge {
    private String amount;
    private String mode;
    private String no;
    private String status;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
