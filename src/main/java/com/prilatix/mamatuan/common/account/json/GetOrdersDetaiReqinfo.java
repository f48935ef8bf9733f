/*
 * Builds the JSON request whose method is "getOrderDetail" from a single orderId. getJson places
 * orderId in param, nests param in msg together with version, type 1 and platform, and returns
 * {"msg":{...}} as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrdersDetaiReqinfo extends JsonReqInfo {

	
	private static final String METHOD_NAME = "getOrderDetail";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_orderId = "orderId";
	
	private String orderId;
	
	public GetOrdersDetaiReqinfo(String orderId) {
		this.orderId = orderId;
	}
	
	public static String getJson(Context context, GetOrdersDetaiReqinfo reqinfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", TYPE_VALUE);
			msg.put("method", METHOD_NAME);
			msg.put("platform", "android");
			JSONObject param = new JSONObject();
			// orderId is written as a JSON string. If it is null, Android's JSONObject.put removes
			// the key, so param becomes {}.
			param.put(PARAM_orderId, reqinfo.orderId);
			msg.put("param", param);
			root.put("msg", msg);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
	
	
	

}
