/*
 * Serializes a paged "getOrders" request filtered by status and keyword. getJson copies the four
 * constructor values into param, wraps param in the msg envelope with version, type 1, method and
 * platform, and returns the root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrdersReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getOrders";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_page = "page";
	public static final String PARAM_pageSize = "pageSize";
	public static final String PARAM_status = "status"; 
	public static final String PARAM_keyword = "keyword";
	
	private int page;
	private String pageSize;
	private String status;
	private String keyword;
	
	/**
	 * page is an int and goes out as a JSON number, while pageSize, status and keyword are strings
	 * and go out as JSON strings.
	 */
	public GetOrdersReqinfo(int page, String pageSize, String status, String keyword) {
		this.page = page;
		this.pageSize = pageSize;
		this.status = status;
		this.keyword = keyword;
	}
	
	public static String getJson(Context context, GetOrdersReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// Trace with page 1, pageSize "20", status "2" and keyword null: param becomes
			// {"page":1,"pageSize":"20","status":"2"}. The null keyword removes its key instead of
			// sending a null value.
			param.put(PARAM_page, reqInfo.page);
			param.put(PARAM_pageSize, reqInfo.pageSize);
			param.put(PARAM_status, reqInfo.status);
			param.put(PARAM_keyword, reqInfo.keyword);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

	

}
