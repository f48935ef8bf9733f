/*
 * Builds the "getComplainSubtype" request, which carries a single typeCode. getJson places
 * typeCode under msg.param next to version, type 1, method and platform, and returns the whole
 * object serialized as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetComplainSubtypeReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getComplainSubtype";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_typeCode = "typeCode";
	
	private String typeCode;
	
	public GetComplainSubtypeReqinfo(String typeCode) {
		this.typeCode = typeCode;
	}
	
	public static String getJson(Context context, GetComplainSubtypeReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// A null typeCode removes the key, so param is sent as {} rather than holding a null
			// value.
			param.put(PARAM_typeCode, reqInfo.typeCode);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			// Any JSONException is logged and rethrown as a RuntimeException, so callers never
			// receive a partial string.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
