/*
 * Review submitted for one order item: the item id, the review text and a score. The score is a
 * string, so range and number checks fall to whoever builds or sends it.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 订单产品评论(提交)
 * 
 */
public class IntemComment {
    private String comment;
    private String itemId;
    private String score;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
