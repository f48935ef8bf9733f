/*
 * Serializes the "getSingleExpressInfo" request for one expressNo. getJson puts expressNo under
 * param, wraps param in the msg envelope with version, type 1, method and platform, and returns
 * the root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSingleExpressInfoReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getSingleExpressInfo";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_expressNo = "expressNo";
	
	private String expressNo;
	
	public GetSingleExpressInfoReqinfo(String expressNo) {
		this.expressNo = expressNo;
	}
	
	public static String getJson(Context context, GetSingleExpressInfoReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// expressNo is written as a JSON string. For example, "SF123" gives
			// "param":{"expressNo":"SF123"}, while a null removes the key and leaves param empty.
			param.put(PARAM_expressNo, reqInfo.expressNo);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			// The failure is logged and then rethrown unchecked, so callers never receive a
			// partial request.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
