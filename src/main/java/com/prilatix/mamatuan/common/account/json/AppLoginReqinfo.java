/*
 * Produces the "appLogin" request from a phone number and a password. getJson copies both fields
 * into param, passes param and root to putJson, and returns root as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "appLogin" (password login).
 */
public class AppLoginReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "appLogin";
	public static final int TYPE_VALUE = 1;

	/**
	 * As in AppCodeLoginReqinfo, the phone value goes out under "mobile", whereas
	 * AppRegisterReqinfo uses "phone".
	 */
	public static final String PARAM_phone = "mobile";
	public static final String PARAM_password = "password";

	private String phone;
	private String password;

	public AppLoginReqinfo(String phone, String password) {
		this.phone = phone;
		this.password = password;
	}

	public static String getJson(Context context, AppLoginReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_phone, reqInfo.phone);
			param.put(PARAM_password, reqInfo.password);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			// Logged, then rethrown unchecked with the JSONException as its cause.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
