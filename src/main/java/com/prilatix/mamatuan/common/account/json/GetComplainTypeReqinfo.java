/*
 * Produces the JSON request for "getComplainType", which takes no arguments. getJson writes the
 * usual msg envelope with an empty param object, and because it never reads the reqinfo argument,
 * null may be passed.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetComplainTypeReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getComplainType";
	public static final int TYPE_VALUE = 1;
	
	public GetComplainTypeReqinfo() {
		
	}
	
	public static String getJson(Context context, GetComplainTypeReqinfo reqinfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", TYPE_VALUE);
			msg.put("method", METHOD_NAME);
			msg.put("platform", "android");
			// param is still added, so the request carries "param":{} in the same place where
			// other requests put their arguments.
			JSONObject param = new JSONObject();
			msg.put("param", param);
			root.put("msg", msg);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
