/*
 * Builds the paged "getShoppingCart" request. getJson writes page and pageSize into param, nests
 * param in msg with version, type 1, method and platform, and returns the root object serialized
 * as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShoppingCartReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getShoppingCart";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_page = "page";
	public static final String PARAM_pageSize = "pageSize";
	
	private int page;
	private String pageSize;
	
	/**
	 * page is an int but pageSize is a String, so page 1 with pageSize "10" is written as
	 * {"page":1,"pageSize":"10"}.
	 */
	public GetShoppingCartReqinfo(int page, String pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}
	
	public static String getJson(Context context, GetShoppingCartReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			param.put(PARAM_page, reqInfo.page);
			// A null pageSize removes that key. page always appears because an int is never null.
			param.put(PARAM_pageSize, reqInfo.pageSize);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
