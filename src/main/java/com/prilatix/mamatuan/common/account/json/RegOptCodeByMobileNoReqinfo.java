/*
 * Wraps an agent number into a getRegOptCodeByMobileNo request. getJson nests {"agentNo":…} in
 * "param" under the shared "msg" envelope with version, type 1, method and platform "android".
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegOptCodeByMobileNoReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "getRegOptCodeByMobileNo";
	public static final String PARAM_agentNo = "agentNo";
	public String agentNo; // String

	/**
	 * The value is stored unchecked; a null or empty string is accepted here.
	 */
	public RegOptCodeByMobileNoReqinfo(String agentNo) {
		this.agentNo = agentNo;
	}

	public static String getJson(Context context, RegOptCodeByMobileNoReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// A null agentNo removes the key, so the body then carries an empty "param" object.
			paramjson.put(PARAM_agentNo, info.agentNo);
			msgjson.put("param", paramjson);

			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
