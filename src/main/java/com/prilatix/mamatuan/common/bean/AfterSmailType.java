/*
 * Stores the same fourteen String properties as AfterBigType. Here name and sort are the ones with
 * getters, while code, id and the rest can only be set. It is not Serializable.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 售后原因(小类)
 * 
 */
public class AfterSmailType {
    private String name;
    /**
     * Ordering by sort as text misplaces numbers of different lengths: "2" sorts after "10" unless
     * the value is parsed first. Integer.parseInt, for example, throws on null or non-digit text.
     */
    private String sort;
    private String code;
    private String createBy;
    private String createDate;
    private String delFlag;
    private String id;
    /**
     * parentId is kept as a plain String; nothing here links it to an AfterBigType's id.
     */
    private String parentId;
    private String parentIds;
    private String remarks;
    private String status;
    private String type;
    private String updateBy;
    private String updateDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
