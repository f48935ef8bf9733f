/*
 * Builds the updateAddress request body from eleven strings passed to the constructor. Each value
 * is copied into "param" under its own key, and "param" is nested in "msg" with the version, type
 * 1, method and "android" platform. The caller decides which fields to send, since null values
 * simply drop out of the JSON.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "updateAddress";
	public static final String PARAM_addressId = "addressId";
	/**
	 * The wire key is this exact spelling; changing the constant changes what the server receives.
	 */
	public static final String PARAM_prSovinceId = "prSovinceId";
	public static final String PARAM_cityId = "cityId";
	public static final String PARAM_areaId = "areaId";
	public static final String PARAM_detailAddress = "detailAddress";
	public static final String PARAM_email = "email";
	public static final String PARAM_isCustomer = "isCustomer";
	public static final String PARAM_mobile = "mobile";
	public static final String PARAM_name = "name";
	public static final String PARAM_postCode = "postCode";
	public static final String PARAM_selected = "selected";

	public String prSovinceId;
	public String cityId;
	public String areaId;
	public String detailAddress;
	public String email;
	public String isCustomer;
	public String mobile;
	public String name;
	public String selected;
	public String postCode;
	public String addressId;

	/**
	 * All eleven parameters are Strings, so swapping two arguments still compiles; callers must
	 * keep this order: addressId, province, city, area, detail, email, isCustomer, mobile, name,
	 * postCode, selected.
	 */
	public UpdateAddressReqinfo(String addressId, String prSovinceId, String cityId,
			String areaId, String detailAddress, String email,
			String isCustomer, String mobile, String name, String postCode,
			String selected) {

		// The assignment order differs from the parameter order, but each field gets its matching
		// argument.
		this.prSovinceId = prSovinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.detailAddress = detailAddress;
		this.email = email;
		this.isCustomer = isCustomer;
		this.mobile = mobile;
		this.name = name;
		this.selected = selected;
		this.postCode = postCode;
		this.addressId = addressId;
	}

	public static String getJson(Context context, UpdateAddressReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// Each put with a null value removes that key, so a partial update sends only the
			// fields that were set.
			paramjson.put(PARAM_prSovinceId, info.prSovinceId);
			paramjson.put(PARAM_cityId, info.cityId);
			paramjson.put(PARAM_areaId, info.areaId);
			paramjson.put(PARAM_detailAddress, info.detailAddress);
			paramjson.put(PARAM_email, info.email);
			// isCustomer and selected are Strings, so they go out quoted, for example "1" rather
			// than 1 or true.
			paramjson.put(PARAM_isCustomer, info.isCustomer);
			paramjson.put(PARAM_mobile, info.mobile);
			paramjson.put(PARAM_name, info.name);
			paramjson.put(PARAM_postCode, info.postCode);
			paramjson.put(PARAM_selected, info.selected);
			// addressId is written last; key order does not change what the keys mean.
			paramjson.put(PARAM_addressId, info.addressId);

			msgjson.put("param", paramjson);
			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
