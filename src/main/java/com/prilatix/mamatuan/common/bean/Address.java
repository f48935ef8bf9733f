/*
 * Holds one delivery address as seventeen String properties with no constructor logic, so each
 * starts as null until its setter runs. Twelve have getter and setter pairs. countryCode, email,
 * flag, isCustomer and userId have only setters, so this class gives no way to read them back,
 * though they still go into the serialized form.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 收货地址数据对象
 * 
 */
public class Address implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 30L;
    /**
     * Under the fixed UID, adding or removing a field still reads older data, leaving missing
     * fields null. Changing a field's type away from String makes the read fail.
     */
    private String areaName;
    private String cityCode;
    private String cityName;
    private String detailAddress;
    private String id;
    private String mobile;
    private String name;
    private String postCode;
    /**
     * Province and city each have a code and a name. The setters are independent, so changing a
     * code leaves the matching name as it was.
     */
    private String provinceCode;
    private String provinceName;
    /**
     * selected is a String, so any test on it compares text, and it is null when never set.
     */
    private String selected;
    private String areaCode;
    private String countryCode;
    private String email;
    private String flag;
    private String isCustomer;
    private String userId;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIsCustomer(String isCustomer) {
        this.isCustomer = isCustomer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
