/*
 * Serializes a paged "getProducts" search that can be filtered by keyword and productTypeId.
 * getJson copies the four constructor values into param, wraps param in the msg envelope with
 * version, type 1, method and platform, and returns the root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductsReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getProducts";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_page = "page";
	public static final String PARAM_pageSize = "pageSize";
	public static final String PARAM_keyword = "keyword";
	public static final String PARAM_productTypeId = "productTypeId";
	
	private int page;
	private int pageSize;
	private String keyword;
	private String productTypeId;
	
	/**
	 * page and pageSize are ints and go out as JSON numbers. keyword and productTypeId are
	 * strings, and a null value removes that key from param.
	 */
	public GetProductsReqinfo(int page, int pageSize, String keyword, String productTypeId) {
		this.page = page;
		this.pageSize = pageSize;
		this.keyword = keyword;
		this.productTypeId = productTypeId;
	}
	
	public static String getJson(Context context, GetProductsReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// Trace with page 1, pageSize 20, keyword "tea" and productTypeId null: param becomes
			// {"page":1,"pageSize":20,"keyword":"tea"}, so the type filter is left out of the
			// request entirely.
			param.put(PARAM_page, reqInfo.page);
			param.put(PARAM_pageSize, reqInfo.pageSize);
			param.put(PARAM_keyword, reqInfo.keyword);
			param.put(PARAM_productTypeId, reqInfo.productTypeId);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
