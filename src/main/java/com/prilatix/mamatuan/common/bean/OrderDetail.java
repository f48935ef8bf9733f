/*
 * Full view of one order as a bag of settable fields: country, province, city and area ids with
 * names for the last three, detailed address and post code, contact name and mobile, dispatch type
 * and pay mode, freight and total, status code and description, after-sales and review flags,
 * notes and its item list. It declares setters for every field and no getters, so each value goes
 * in through a setter and this class itself never hands it back out. Everything except the item
 * list is a string, so amounts, ids and flags are neither parsed nor checked.
 */
package com.prilatix.mamatuan.common.bean;

import java.util.ArrayList;

/**
 * 订单详细信息
 * 
 */
public class OrderDetail {
    /**
     * afterSalesType, complainStatus, isAftreSalesFlag and isAppraisesFlag are stored as given;
     * their permitted values are not fixed by this class.
     */
    private String afterSalesType;
    private String areaId;
    private String areaName;
    private String cityId;
    private String cityName;
    private String complainStatus;
    private String countryId;
    private String createdTime;
    private String detailAddress;
    private String dispatchType;
    /**
     * freight and totalPrice are independent strings; totalPrice is not computed from freight or
     * the items here.
     */
    private String freight;
    private String isAftreSalesFlag;
    private String isAppraisesFlag;
    private String mobile;
    private String name;
    private String orderId;
    /**
     * setOrderItemsArrayList keeps the caller's list itself, so later edits to that list are seen
     * here.
     */
    private ArrayList<OrderItems> orderItemsArrayList;
    private String orderNo;
    private String orderNotes;
    private String payMode;
    private String postCode;
    private String provinceId;
    private String provinceName;
    /**
     * status holds the code and statusDesc its display text; the two are set separately and
     * nothing keeps them in step.
     */
    private String status;
    private String statusDesc;
    private String totalPrice;

    public void setAfterSalesType(String afterSalesType) {
        this.afterSalesType = afterSalesType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setIsAftreSalesFlag(String isAftreSalesFlag) {
        this.isAftreSalesFlag = isAftreSalesFlag;
    }

    public void setIsAppraisesFlag(String isAppraisesFlag) {
        this.isAppraisesFlag = isAppraisesFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemsArrayList(ArrayList<OrderItems> orderItemsArrayList) {
        this.orderItemsArrayList = orderItemsArrayList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}
