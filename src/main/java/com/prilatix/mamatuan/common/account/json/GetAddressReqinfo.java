/*
 * Builds the "getAddress" request from a page number and a token. getJson copies both into param,
 * passes root and param to putJson, and returns root's text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "getAddress" with the page and the caller's token.
 */
public class GetAddressReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getAddress";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_page = "page";
	public static final String PARAM_token = "token";

	/**
	 * page is an int, so put always writes it: a page of 0 is sent as 0 and is never left out.
	 */
	private int page;
	private String token;

	public GetAddressReqinfo(int page, String token) {
		this.page = page;
		this.token = token;
	}

	public static String getJson(Context context, GetAddressReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_page, reqInfo.page);
			// A null token, by contrast, drops the "token" key from param.
			param.put(PARAM_token, reqInfo.token);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
