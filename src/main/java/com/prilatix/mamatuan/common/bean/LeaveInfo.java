/*
 * One message in an after-sales thread: its content and content type, sender, avatar and time,
 * plus ids linking it to the after-sales case and order item and the usual create, update and
 * delete fields. The first five fields have getters and setters; the ids and bookkeeping fields
 * have setters only. Values are stored exactly as passed, null included.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 售后留言
 * 
 */
public class LeaveInfo {
    private String content;
    /**
     * Stored as an opaque string; this class does not decide how content is read for any given
     * type.
     */
    private String contentType;
    private String createDate;
    private String headImg;
    private String sender;
    private String afterSalesId;
    private String createBy;
    private String delFlag;
    private String id;
    private String itemId;
    private String updateBy;
    private String updateDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setAfterSalesId(String afterSalesId) {
        this.afterSalesId = afterSalesId;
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

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
