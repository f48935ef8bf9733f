/*
 * Serializable product category record: an id, a description, an icon, the id and name of its
 * top-level category and a sort number. All of them are strings behind plain accessors.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 产品分类数据对象
 * 
 */
public class SortProduct implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 9L;
    private String id; // 分类编号
    private String typeDescpt; // 产品分类描述
    private String icon; // icon的image
    /**
     * fatherTypeId and fatherTypeDescpt are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    private String fatherTypeId; // 顶级大类的id
    /**
     * sortNo is a string, so comparing it as text differs from numeric order: "10" sorts before
     * "9" unless callers parse it first.
     */
    private String sortNo; // 排列序号
    private String fatherTypeDescpt;// 顶级大类的名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeDescpt() {
        return typeDescpt;
    }

    public void setTypeDescpt(String typeDescpt) {
        this.typeDescpt = typeDescpt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFatherTypeId() {
        return fatherTypeId;
    }

    public void setFatherTypeId(String fatherTypeId) {
        this.fatherTypeId = fatherTypeId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getFatherTypeDescpt() {
        return fatherTypeDescpt;
    }

    public void setFatherTypeDescpt(String fatherTypeDescpt) {
        this.fatherTypeDescpt = fatherTypeDescpt;
    }

}
