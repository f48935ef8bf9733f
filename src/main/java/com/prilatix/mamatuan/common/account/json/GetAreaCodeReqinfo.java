/*
 * Produces the "getAreaCode" request, which carries no parameters; the constructor stores nothing.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "getAreaCode"; it has no parameters.
 */
public class GetAreaCodeReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getAreaCode";
	public static final int TYPE_VALUE = 1;

	public GetAreaCodeReqinfo() {
	}

	/**
	 * The output depends only on context and putJson, not on reqInfo, whose fields are never read.
	 */
	public static String getJson(Context context, GetAreaCodeReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			// param stays empty but is still passed, so putJson receives an empty object rather
			// than null.
			JSONObject param = new JSONObject();
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
