/*
 * Builds the updatePasswordByAgentNo request that resets a password. The agent number, the new
 * password and a check code go into "param", which sits in "msg" with the version, method and
 * platform. The type is written as the text "01".
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordByAgentNoReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "updatePasswordByAgentNo";
	public static final String PARAM_agentNo = "agentNo";
	public static final String PARAM_password = "password";

	public static final String PARAM_checkCode = "checkCode";
	public String agentNo; // String
	public String password;
	public String checkCode;

	/**
	 * All three arguments are Strings in the order agentNo, password, checkCode; swapping two
	 * still compiles.
	 */
	public UpdatePasswordByAgentNoReqinfo( String agentNo,
			String password, String checkCode) {
		this.agentNo = agentNo;
		this.password = password;
		this.checkCode = checkCode;
	}

	public static String getJson(Context context, UpdatePasswordByAgentNoReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			// this request sends the type as a string
			msgjson.put("type", "01");
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// Null values drop their keys, so a missing checkCode yields a "param" without that
			// field.
			paramjson.put(PARAM_agentNo, info.agentNo);
			paramjson.put(PARAM_password, info.password);
			paramjson.put(PARAM_checkCode, info.checkCode);

			msgjson.put("param", paramjson);
			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
