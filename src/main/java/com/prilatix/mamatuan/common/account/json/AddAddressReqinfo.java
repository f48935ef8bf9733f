/*
 * Builds the request text for adding an address. The constructor only stores ten String arguments,
 * and the static getJson copies them into a param object under the PARAM_ keys. It then hands
 * root, TYPE_VALUE, METHOD_NAME and param to putJson and turns root into a string. Nothing is
 * checked or trimmed on the way, so what the caller passes is what gets sent.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "addAddress"; the arguments come in the order AccountHttpPostOp passes them,
 * the last two being the post code and the default flag, as in UpdateAddressReqinfo.
 */
public class AddAddressReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "addAddress";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_provinceId = "provinceId";
	public static final String PARAM_cityId = "cityId";
	public static final String PARAM_areaId = "areaId";
	public static final String PARAM_detailAddress = "detailAddress";
	public static final String PARAM_email = "email";
	public static final String PARAM_isCustomer = "isCustomer";
	public static final String PARAM_mobile = "mobile";
	public static final String PARAM_name = "name";
	public static final String PARAM_postCode = "postCode";
	public static final String PARAM_selected = "selected";

	private String provinceId;
	private String cityId;
	private String areaId;
	private String detailAddress;
	private String email;
	private String isCustomer;
	private String mobile;
	private String name;
	private String postCode;
	private String selected;

	/**
	 * Arguments are stored exactly as given. A null one stays null here and only matters once
	 * getJson builds the object.
	 */
	public AddAddressReqinfo(String provinceId, String cityId, String areaId, String detailAddress,
			String email, String isCustomer, String mobile, String name,
			String postCode, String selected) {
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.detailAddress = detailAddress;
		this.email = email;
		this.isCustomer = isCustomer;
		this.mobile = mobile;
		this.name = name;
		this.postCode = postCode;
		this.selected = selected;
	}

	public static String getJson(Context context, AddAddressReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			// With org.json, putting a null value removes the name. A null field therefore leaves
			// its key out of param instead of writing a JSON null.
			param.put(PARAM_provinceId, reqInfo.provinceId);
			param.put(PARAM_cityId, reqInfo.cityId);
			param.put(PARAM_areaId, reqInfo.areaId);
			param.put(PARAM_detailAddress, reqInfo.detailAddress);
			param.put(PARAM_email, reqInfo.email);
			param.put(PARAM_isCustomer, reqInfo.isCustomer);
			param.put(PARAM_mobile, reqInfo.mobile);
			param.put(PARAM_name, reqInfo.name);
			param.put(PARAM_postCode, reqInfo.postCode);
			param.put(PARAM_selected, reqInfo.selected);
			// root is read only after this call returns, so the text sent is root as putJson
			// leaves it.
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
