/*
 * LitePal entity for a city, holding its code, its name, the owning province's code, its areas and
 * a back reference to its Province. ChooseCityUtil reads areaList first and queries areas by
 * cityCode only when that list is empty.
 */
package com.prilatix.mamatuan.common.save.litepal;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * LitePal model of a city; queried by the columns cityCode and provinceCode.
 */
public class City extends DataSupport {

	private String cityCode;
	private String cityName;
	private String provinceCode;
	/**
	 * It starts empty rather than null, so until areas are set the picker's empty check sends it
	 * to the database query.
	 */
	private List<Area> areaList = new ArrayList<Area>();
	private Province province;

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
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public List<Area> getAreaList() {
		return areaList;
	}
	public void setAreaList(List<Area> areaList) {
		this.areaList = areaList;
	}
	public void setProvince(Province province) {
		this.province = province;
	}

}
