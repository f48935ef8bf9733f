/*
 * Produces the "cancelOrder" request for one orderId. The constructor keeps the id, and getJson
 * puts it in param, calls putJson with root, TYPE_VALUE and METHOD_NAME, and returns root's text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "cancelOrder", keyed by orderId.
 */
public class CancelOrderReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "cancelOrder";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_orderId = "orderId";

	private String orderId;

	public CancelOrderReqinfo(String orderId) {
		this.orderId = orderId;
	}

	public static String getJson(Context context, CancelOrderReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_orderId, reqInfo.orderId);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			// The JSONException is logged and rethrown as a RuntimeException, so getJson never
			// returns null.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
