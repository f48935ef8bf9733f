/*
 * Wraps a single money value into the "applyCash" request. getJson puts it in param, lets putJson
 * take root and param, and returns root's text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "applyCash" (withdrawal of an amount).
 */
public class ApplyCashReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "applyCash";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_money = "money";

	/**
	 * The amount is held and sent as text, so "100.50" goes out as the string "100.50". Nothing
	 * here parses or checks the amount.
	 */
	private String money;

	public ApplyCashReqinfo(String money) {
		this.money = money;
	}

	public static String getJson(Context context, ApplyCashReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_money, reqInfo.money);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
