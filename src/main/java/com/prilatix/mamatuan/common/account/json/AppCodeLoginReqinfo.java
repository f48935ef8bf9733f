/*
 * Builds the "appCodeLogin" request from a phone number and a check code. getJson places both in
 * param, passes it with root to putJson, and returns root's text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "appCodeLogin" (SMS-code login).
 */
public class AppCodeLoginReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "appCodeLogin";
	public static final int TYPE_VALUE = 1;

	/**
	 * The field is named phone but is written under the key "mobile", so changing this constant's
	 * value changes what the server receives.
	 */
	public static final String PARAM_phone = "mobile";
	public static final String PARAM_checkCode = "checkCode";

	private String phone;
	private String checkCode;

	public AppCodeLoginReqinfo(String phone, String checkCode) {
		this.phone = phone;
		this.checkCode = checkCode;
	}

	/**
	 * Each call builds new JSON objects and only reads reqInfo.
	 */
	public static String getJson(Context context, AppCodeLoginReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_phone, reqInfo.phone);
			param.put(PARAM_checkCode, reqInfo.checkCode);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			// Failures surface as a RuntimeException after logging.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
