/*
 * Builds the "getProductDetail" request for a single productId. getJson places productId in param,
 * nests param in msg alongside version, type 1, method and platform, and returns the root object
 * serialized as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductDetailReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getProductDetail";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_productId = "productId";
	
	private String productId;
	
	public GetProductDetailReqinfo(String productId) {
		this.productId = productId;
	}
	
	public static String getJson(Context context, GetProductDetailReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// A null productId removes the key, so param is sent as {} instead of holding a null
			// value.
			param.put(PARAM_productId, reqInfo.productId);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			// The failure is logged and rethrown as a RuntimeException, so getJson returns either
			// complete JSON text or nothing.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
