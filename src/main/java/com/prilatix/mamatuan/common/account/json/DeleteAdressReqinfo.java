/*
 * Forms the "deleteAdress" request around a single address id. getJson puts the id under "id" in
 * param, passes root and param to putJson, and returns root's text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "deleteAdress", keyed by the address id.
 */
public class DeleteAdressReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "deleteAdress";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_id = "id";

	private String id;

	public DeleteAdressReqinfo(String id) {
		this.id = id;
	}

	public static String getJson(Context context, DeleteAdressReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			// JSONObject.put drops a null id, which leaves param empty rather than holding a null.
			param.put(PARAM_id, reqInfo.id);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
