/*
 * Builds the "getProductfreight" request from a province id, a city id and a list of cart entries.
 * getJson writes both ids into param, turns each ShoppingCart in the list into a productId and
 * quantity pair inside an orderProducts array, nests param in the msg envelope and returns the
 * root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductfreightReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getProductfreight";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_provinceId = "provinceId";
	public static final String PARAM_cityId = "cityId";
	public static final String PARAM_orderProducts = "orderProducts";
	
	public static final String PARAM_productId = "productId";
	public static final String PARAM_quantity = "quantity";
	
	private String provinceId;
	/**
	 * A raw list whose elements are cast to ShoppingCart in getJson, so any other element type
	 * causes a ClassCastException. That exception is not a JSONException, so it is not caught
	 * there.
	 */
	private ArrayList orderProducts;
	private String cityId;
	
	public GetProductfreightReqinfo(String provinceId, String cityId, ArrayList orderProducts) {
		this.provinceId = provinceId;
		this.orderProducts = orderProducts;
		this.cityId = cityId;
	}
	
	public static String getJson(Context context, GetProductfreightReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			// cityId is written before provinceId. A null id removes its key rather than sending a
			// null value.
			param.put(PARAM_cityId, reqInfo.cityId);
			param.put(PARAM_provinceId, reqInfo.provinceId);
			JSONArray orderProducts = new JSONArray();
			// One entry per cart line of the passed product list
			for (int i = 0; i < reqInfo.orderProducts.size(); i++) {
				ShoppingCart cart = (ShoppingCart) reqInfo.orderProducts.get(i);
				JSONObject orderProduct = new JSONObject();
				orderProduct.put(PARAM_productId, cart.getProductId());
				orderProduct.put(PARAM_quantity, cart.getProductQuantity());
				// The index equals the loop counter, so entries fill the array in list order
				// without gaps. For two carts (productId "5", quantity 2; productId "7", quantity
				// 1) the result is
				// [{"productId":"5","quantity":2},{"productId":"7","quantity":1}], with each
				// value's JSON type taken from what the ShoppingCart getters return.
				orderProducts.put(i, orderProduct);
			}
			param.put(PARAM_orderProducts, orderProducts);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
