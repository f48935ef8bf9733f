/*
 * LitePal entity for one district. It stores its code and name plus the codes of its city and
 * province; ChooseCityUtil finds areas with cityCode = ?. Only the code and name can be read back.
 */
package com.prilatix.mamatuan.common.save.litepal;

import org.litepal.crud.DataSupport;

/**
 * LitePal model of an area (district); queried by the column cityCode.
 */
public class Area extends DataSupport {

	private String areaCode;
	private String areaName;
	private String cityCode;
	private String provinceCode;
	/**
	 * A reference to the owning City, which LitePal maps as an association.
	 */
	private City city;

	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setCity(City city) {
		this.city = city;
	}

}
