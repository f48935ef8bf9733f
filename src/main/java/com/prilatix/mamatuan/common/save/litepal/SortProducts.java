/*
 * LitePal model for one product category row, with every column stored as a String. The parent
 * category is kept as an id plus its name, and the contained products are one String rather than a
 * relation.
 */
package com.prilatix.mamatuan.common.save.litepal;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport gives instances LitePal's save and query methods, and LitePal maps these
 * private fields to table columns.
 */
public class SortProducts extends DataSupport {
	
	private String typeDescpt;//类型
	private String icon;		//类型图片
	private String fatherTypeId;	//父分类id
	private String sortNo;			//主分类:main 活动专职:promotion
	private String fatherTypeDescpt;	//父分类名称
	/**
	 * A single text value, so any list of products must be packed into this one String by whoever
	 * sets it.
	 */
	private String productIds;		//包含的产品
	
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
	public String getProductIds() {
		return productIds;
	}
	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}

}
