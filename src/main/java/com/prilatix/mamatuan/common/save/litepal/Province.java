/*
 * LitePal entity for a province: its code, name and cities. Unless setCityList supplies cities,
 * the empty cityList makes ChooseCityUtil load them with provinceCode = ?.
 */
package com.prilatix.mamatuan.common.save.litepal;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * LitePal model of a province; queried by the column provinceCode.
 */
public class Province extends DataSupport {

	private String provinceCode;
	private String provinceName;
	private List<City> cityList = new ArrayList<City>();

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
	public List<City> getCityList() {
		return cityList;
	}
	/**
	 * Passing null is accepted; the picker treats a null list the same as an empty one.
	 */
	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

}
