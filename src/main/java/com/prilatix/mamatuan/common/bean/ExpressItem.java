/*
 * One tracking step: a status text and a time, both strings set and read as given, with no
 * ordering or date parsing.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 物流跟踪条目
 * 
 */
public class ExpressItem {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
