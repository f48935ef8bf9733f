/*
 * Serializes a "getChargeQRCode" request that carries page and pageSize, both held as strings.
 * getJson builds the msg envelope with version, type 1, method and platform, adds the param
 * object, and returns the root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChargeQRCodeReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getChargeQRCode";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_page = "page";
	public static final String PARAM_pageSize = "pageSize";
	
	/**
	 * These fields are public and can be changed after construction, and getJson reads them only
	 * when it runs. Both are written as JSON strings, not numbers.
	 */
	public String page;
	public String pageSize;

	public GetChargeQRCodeReqinfo(String page, String pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}
	
	public static String getJson(Context context, GetChargeQRCodeReqinfo reqinfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", TYPE_VALUE);
			msg.put("method", METHOD_NAME);
			msg.put("platform", "android");
			JSONObject param = new JSONObject();
			// Android's JSONObject.put removes the key when the value is null, so a null page or
			// pageSize leaves that key out of param.
			param.put(PARAM_page, reqinfo.page);
			param.put(PARAM_pageSize, reqinfo.pageSize);
			msg.put("param", param);
			root.put("msg", msg);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
