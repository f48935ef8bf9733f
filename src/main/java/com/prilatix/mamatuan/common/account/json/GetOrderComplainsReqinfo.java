/*
 * Serializes a "getOrderComplains" request for one order id. getJson puts orderId into param,
 * wraps param in the msg envelope with version, type 1, method and platform, and returns the root
 * object as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderComplainsReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getOrderComplains";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_orderId = "orderId";
	
	private String orderId;
	
	public GetOrderComplainsReqinfo(String orderId) {
		this.orderId = orderId;
	}
	
	public static String getJson(Context context, GetOrderComplainsReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// For orderId "1001" the output holds "param":{"orderId":"1001"}. A null orderId drops
			// the key and leaves param empty.
			param.put(PARAM_orderId, reqInfo.orderId);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			// The failure is logged and then rethrown unchecked, so no partial JSON ever reaches
			// the caller.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
