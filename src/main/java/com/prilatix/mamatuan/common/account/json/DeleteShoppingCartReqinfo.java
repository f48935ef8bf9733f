/*
 * Builds the "deleteShoppingCart" request from one String, items. getJson places it in param,
 * gives root and param to putJson, and returns root as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "deleteShoppingCart"; items is the text of the item id list.
 */
public class DeleteShoppingCartReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "deleteShoppingCart";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_items = "items";

	private String items;

	public DeleteShoppingCartReqinfo(String items) {
		this.items = items;
	}

	public static String getJson(Context context, DeleteShoppingCartReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			// items goes in as a String. Even text that looks like a list, such as "[1,2]", is
			// sent as a quoted string, not as a JSON array.
			param.put(PARAM_items, reqInfo.items);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
