/*
 * One product review as shown to readers: text, date, reviewer name and avatar, SKU text, score,
 * images and product ids. The first five fields have getters and setters, while score, image list,
 * product id and SKU value have setters only; no value is parsed.
 */
package com.prilatix.mamatuan.common.bean;

import java.util.ArrayList;

/**
 * 产品评论数据对象
 * 
 */
public class Comment {
    private String comment;
    private String createDate;
    private String nickName;
    private String productSkuDescpt;
    private String userAvatar;
    /**
     * Kept as text; turning it into a number, and handling null or non-numeric input, is left to
     * the caller.
     */
    private String goodsScore;
    /**
     * Starts null; setImageList keeps the passed list itself, so later changes to that list show
     * here.
     */
    private ArrayList<String> imageList;
    private String productId;
    private String productSkuValue;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductSkuDescpt() {
        return productSkuDescpt;
    }

    public void setProductSkuDescpt(String productSkuDescpt) {
        this.productSkuDescpt = productSkuDescpt;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setGoodsScore(String goodsScore) {
        this.goodsScore = goodsScore;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSkuValue(String productSkuValue) {
        this.productSkuValue = productSkuValue;
    }

}
