/*
 * Produces the JSON request for "getProductSortList", which takes no arguments. getJson fills msg
 * with version, type 1, method and platform plus an empty param object and returns the root object
 * as text. The reqInfo argument is never read.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductSortListReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getProductSortList";
	public static final int TYPE_VALUE = 1;
	
	public GetProductSortListReqinfo() {
		
	}
	
	public static String getJson(Context context, GetProductSortListReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			// param is included even though it is empty, so the output reads "param":{}.
			JSONObject param = new JSONObject();
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
