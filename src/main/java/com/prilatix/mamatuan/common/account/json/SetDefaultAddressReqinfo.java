/*
 * Builds the setDefaultAddress request from one address id. The id goes into "param" as
 * "addressId", and "param" sits inside "msg" together with version, type 1, method and platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：设置默认收货地址
 */
public class SetDefaultAddressReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "setDefaultAddress";
	public static final String PARAM_addressId = "addressId";
	/**
	 * The field is public, so it can be replaced after construction; getJson reads whatever value
	 * it holds at call time.
	 */
	public String addressId; // String

	public SetDefaultAddressReqinfo(String addressId) {
		this.addressId = addressId;
	}

	public static String getJson(Context context, SetDefaultAddressReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// If addressId is null the key is dropped, and the server receives "param":{}.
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
