/*
 * Builds the JSON request text for the "wxPrePay" method from a page number and page size. The
 * static getJson puts both values into a param object, nests param inside a msg object that also
 * holds version, type, method and platform, and returns that object wrapped under a root "msg"
 * key.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCashApplyDetailReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "wxPrePay";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_pageSize = "pageSize";
	public static final String PARAM_page = "page";
	
	private String pageSize;
	private int page;
	
	public GetCashApplyDetailReqinfo(int page, String pageSize) {
		this.pageSize = pageSize;
		this.page = page;
	}
	
	/**
	 * For page 2 and pageSize "10", param becomes {"page":2,"pageSize":"10"}, because page is
	 * written as a JSON number and pageSize as a string.
	 */
	public static String getJson(Context context, GetCashApplyDetailReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			param.put(PARAM_pageSize, reqInfo.pageSize);
			param.put(PARAM_page, reqInfo.page);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			// The failure is logged and then rethrown unchecked, so getJson either returns the
			// JSON text or throws and never returns null.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
