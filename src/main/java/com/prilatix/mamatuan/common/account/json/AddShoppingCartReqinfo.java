/*
 * Serializes a productId, productSkuValue and quantity into the "addShoppingCart" request. getJson
 * fills param from the stored fields, passes it with root to putJson, and returns root as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "addShoppingCart".
 */
public class AddShoppingCartReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "addShoppingCart";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_productId = "productId";
	public static final String PARAM_productSkuValue = "productSkuValue";
	/**
	 * quantity is a String, so a value of "2" is sent as the JSON text "2", not as the number 2.
	 */
	public static final String PARAM_quantity = "quantity";

	private String productId;
	private String productSkuValue;
	private String quantity;

	public AddShoppingCartReqinfo(String productId, String productSkuValue, String quantity) {
		this.productId = productId;
		this.productSkuValue = productSkuValue;
		this.quantity = quantity;
	}

	public static String getJson(Context context, AddShoppingCartReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_productId, reqInfo.productId);
			param.put(PARAM_productSkuValue, reqInfo.productSkuValue);
			param.put(PARAM_quantity, reqInfo.quantity);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			// The failure is logged with a fixed message and rethrown as a RuntimeException
			// wrapping the original, so its stack trace is kept.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
