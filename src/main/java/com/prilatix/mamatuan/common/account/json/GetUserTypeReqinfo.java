/*
 * Serializes a getUserType call: the version, type 1, method and platform fields are nested under
 * "msg", with an empty "param" object. The result is shaped like
 * {"msg":{"version":…,"type":1,"method":"getUserType","platform":"android","param":{}}}.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserTypeReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "getUserType";

	public GetUserTypeReqinfo() {

	}

	public static String getJson(Context context, GetUserTypeReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// "param" is present even with no arguments, so the body keeps the same shape as
			// requests that do send parameters.
			msgjson.put("param", paramjson);

			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			// Wrapping keeps the signature free of checked exceptions.
			throw new RuntimeException(ex);
		}
	}
}
