/*
 * Builds the request string for the getUserQrCode call. The inherited version, the numeric type,
 * the method name, the platform tag "android" and an empty "param" object all go inside a single
 * "msg" wrapper.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserQrCodeReqinfo extends JsonReqInfo {

	/**
	 * 01 is an octal literal equal to 1, so the body carries "type":1 as a number, not the text
	 * "01".
	 */
	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "getUserQrCode";

	public GetUserQrCodeReqinfo() {

	}

	public static String getJson(Context context, GetUserQrCodeReqinfo info) {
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
			// JSONException is checked, so it is logged and rethrown unchecked; callers need no
			// try block.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
