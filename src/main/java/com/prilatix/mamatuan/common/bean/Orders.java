/*
 * One order as listed to the user: number and code, status code and text, pay mode, freight and
 * total, creation date, contact name and mobile, address parts, notes, review and complaint flags,
 * an after-sales marker and its item lines. Most fields have a getter and setter; isAfterOrder,
 * orderCode and postCode have setters only. All values except the item list are strings stored as
 * passed, so no field is parsed, validated or derived from another.
 */
package com.prilatix.mamatuan.common.bean;

import java.util.ArrayList;

/**
 * 订单数据对象
 * 
 */
public class Orders {
    private String areaName;
    private String cityName;
    /**
     * complainStatus, isAppraisesFlag and isAfterOrder are flags kept as text; this class does not
     * define their values, and they stay null until set.
     */
    private String complainStatus;
    private String createDate;
    private String detailAddress;
    /**
     * freight and totalPrice are independent strings; changing an item in orderItemsArrayList does
     * not update totalPrice.
     */
    private String freight;
    private String isAppraisesFlag;
    private String mobile;
    private String name;
    /**
     * orderId and orderNo are separate identifiers, both kept as set, and orderCode is a third;
     * nothing here ties one to another.
     */
    private String orderId;
    /**
     * getOrderItemsArrayList returns this list itself, not a copy, so a caller that adds or
     * removes items changes the order held here.
     */
    private ArrayList<OrderItems> orderItemsArrayList;
    private String orderNo;
    private String payMode;
    private String provinceName;
    /**
     * status carries the code and statusDesc its display text; a setter that updates one leaves
     * the other as it was.
     */
    private String status;
    private String statusDesc;
    private String totalPrice;
    private String isAfterOrder;
    private String orderCode;
    private String postCode;
    /**
     * Null until set; getOrderNotes then returns null rather than an empty string.
     */
    private String orderNotes;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIsAppraisesFlag() {
        return isAppraisesFlag;
    }

    public void setIsAppraisesFlag(String isAppraisesFlag) {
        this.isAppraisesFlag = isAppraisesFlag;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ArrayList<OrderItems> getOrderItemsArrayList() {
        return orderItemsArrayList;
    }

    public void setOrderItemsArrayList(ArrayList<OrderItems> orderItemsArrayList) {
        this.orderItemsArrayList = orderItemsArrayList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setIsAfterOrder(String isAfterOrder) {
        this.isAfterOrder = isAfterOrder;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

}
