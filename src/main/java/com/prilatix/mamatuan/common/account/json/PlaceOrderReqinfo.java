/*
 * Turns an order placement into the placeOrder request string. The constructor stores the delivery
 * address id, the cart ids, the dispatch type and a note. getJson copies them into "param", with
 * the cart ids as a JSON array, under the usual "msg" envelope with version, type 1, method and
 * platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "placeOrder";
	public static final String PARAM_cartIds = "cartIds";
	public static final String PARAM_addressId = "addressId";
	public static final String PARAM_dispatchType = "dispatchType";
	public static final String PARAM_note = "note";
	private String addressId;
	private ArrayList<String> cartIdsList;
	private String note;
	private String dispatchType;

	/**
	 * The list reference is kept as is, so edits to the caller's list before getJson runs show up
	 * in the body.
	 */
	public PlaceOrderReqinfo(String addressId, ArrayList<String> cartIdsList,
			String dispatchType, String note) {

		this.addressId = addressId;
		this.cartIdsList = cartIdsList;
		this.note = note;
		this.dispatchType = dispatchType;
	}

	public static String getJson(Context context, PlaceOrderReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// With Android's org.json, putting a null value removes the key, so a null addressId
			// leaves "addressId" out of "param" entirely.
			paramjson.put(PARAM_addressId, info.addressId);
			JSONArray jsonlistCartId = new JSONArray();
			// A null or empty list still yields "cartIds":[], so the key is always sent.
			if (info.cartIdsList != null && info.cartIdsList.size() > 0) {
				for (int m = 0; m < info.cartIdsList.size(); m++) {
					// Index m keeps list order; for ["12","15"] the array becomes ["12","15"] at
					// positions 0 and 1.
					jsonlistCartId.put(m, info.cartIdsList.get(m));
				}
			}
			paramjson.put(PARAM_cartIds, jsonlistCartId);
			paramjson.put(PARAM_dispatchType, info.dispatchType);
			paramjson.put(PARAM_note, info.note);

			msgjson.put("param", paramjson);
			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
