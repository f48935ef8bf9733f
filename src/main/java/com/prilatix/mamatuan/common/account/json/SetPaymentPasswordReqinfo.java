/*
 * Wraps a payment password into a setPaymentPassword request string. The value is written as
 * "password" inside "param", next to the shared "msg" fields.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPaymentPasswordReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "setPaymentPassword";
	public static final String PARAM_password = "password";
	public String password; // String

	public SetPaymentPasswordReqinfo(String password) {
		// The string is stored as given, with no length or format check.
		this.password = password;
	}

	public static String getJson(Context context, SetPaymentPasswordReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// The password is placed into the body unchanged; a null value drops the key.
			paramjson.put(PARAM_password, info.password);
			msgjson.put("param", paramjson);

			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
