/*
 * Serializable product record for detail display. It holds the product's identity and category,
 * default spec value, detail link, return and shelf status codes, sales and order numbers and
 * picture links. It also holds spec types with their values, per-spec price and stock entries, and
 * share and top fields. Each value is a string or a list and passes through getters and setters
 * without checks.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品详细信息数据对象
 * 
 */
public class ProductDetail implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5L;
    private String productId; // 产品编号
    private String productName; // 产品名称
    private String productTypeId; // 产品分类编号
    /**
     * Plain string; nothing here checks it against skuTypeArrayList or productPricesArrayList.
     */
    private String defaultSkuValue; // 默认产品规格值
    private String detailUrl; // 产品详细信息URL
    private String agreeReturn;// 是否支持退货 0:支持, 1:不支持
    private String status; // 产品状态 0:下架, 1:上架
    private String onlineTime; // 产品上线时间
    private String returnAdress; // 返货地址
    /**
     * Sales count and shelf order are strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    private String salesVolume; // 销售数量
    private String shelfNo; // 上下架排列序号
    /**
     * The lists stay null until a setter is called, and getters hand out the stored list itself
     * rather than a copy.
     */
    private ArrayList<String> picUrls; // 产品图片URL
    private ArrayList<SkuType> skuTypeArrayList; // 产品规格分类
    private ArrayList<ProductPrices> productPricesArrayList; // 产品库存价格列表
    // 分享的字段
    private String shareFlag;// 是否可分享 "Y" 可分享N"不可分享
    private String shareDetailUrl; // 分享的url
    private ArrayList<String> sharePicUrlList;// 产品提图片
    private String stickFlag;  // 是否 置顶  Y:置顶   N:取消置顶

    /**
     * No accessor validates, trims or copies its value.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getDefaultSkuValue() {
        return defaultSkuValue;
    }

    public void setDefaultSkuValue(String defaultSkuValue) {
        this.defaultSkuValue = defaultSkuValue;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getAgreeReturn() {
        return agreeReturn;
    }

    public void setAgreeReturn(String agreeReturn) {
        this.agreeReturn = agreeReturn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getReturnAdress() {
        return returnAdress;
    }

    public void setReturnAdress(String returnAdress) {
        this.returnAdress = returnAdress;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public ArrayList<SkuType> getSkuTypeArrayList() {
        return skuTypeArrayList;
    }

    public void setSkuTypeArrayList(ArrayList<SkuType> skuTypeArrayList) {
        this.skuTypeArrayList = skuTypeArrayList;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public ArrayList<ProductPrices> getProductPricesArrayList() {
        return productPricesArrayList;
    }

    /**
     * Replaces the price list by reference; callers keep sharing the list they passed in.
     */
    public void setProductPricesArrayList(
            ArrayList<ProductPrices> productPricesArrayList) {
        this.productPricesArrayList = productPricesArrayList;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getShareDetailUrl() {
        return shareDetailUrl;
    }

    public void setShareDetailUrl(String shareDetailUrl) {
        this.shareDetailUrl = shareDetailUrl;
    }

    public ArrayList<String> getSharePicUrlList() {
        return sharePicUrlList;
    }

    public void setSharePicUrlList(ArrayList<String> sharePicUrlList) {
        this.sharePicUrlList = sharePicUrlList;
    }

    public String getStickFlag() {
        return stickFlag;
    }

    public void setStickFlag(String stickFlag) {
        this.stickFlag = stickFlag;
    }

}
