/*
 * Turns a money amount and a type into the "chargeMamaBalance" request. getJson copies both into
 * param, hands root and param to putJson, and returns root as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "chargeMamaBalance".
 */
public class ChargeMamaBalanceReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "chargeMamaBalance";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_money = "money";
	/**
	 * type is sent exactly as the caller gives it; nothing here checks it against a set of values.
	 */
	public static final String PARAM_type = "type";

	private String money;
	private String type;

	public ChargeMamaBalanceReqinfo(String money, String type) {
		this.money = money;
		this.type = type;
	}

	public static String getJson(Context context, ChargeMamaBalanceReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			// Both values are Strings, so "50" is sent as text, not as a number.
			param.put(PARAM_money, reqInfo.money);
			param.put(PARAM_type, reqInfo.type);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
