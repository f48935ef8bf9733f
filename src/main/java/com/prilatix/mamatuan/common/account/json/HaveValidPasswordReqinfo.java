/*
 * Creates the haveValidPassword request string. The envelope is a "msg" object with the inherited
 * version, numeric type 1, method name, platform "android" and an empty "param" object. No caller
 * data enters the body.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HaveValidPasswordReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "haveValidPassword";

	public HaveValidPasswordReqinfo() {

	}

	/**
	 * context must allow getVersion to resolve the app version; the second argument does not
	 * affect the output.
	 */
	public static String getJson(Context context, HaveValidPasswordReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			msgjson.put("param", paramjson);

			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			// The JSONException is logged first, then wrapped, so the log entry appears before the
			// crash.
			throw new RuntimeException(ex);
		}
	}
}
