/*
 * Creates the saveComments request string. The "param" object holds a "comments" array, and each
 * entry carries comment, score and itemId strings. The array is built inside getJson and wrapped
 * in the usual "msg" fields: version, type 1, method and platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveCommentsReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "saveComments";
	public static final String PARAM_provinceId = "provinceId";
	public static final String PARAM_comments = "comments";
	public static final String PARAM_comment = "comment";//评论信息
	public static final String PARAM_score = "score";
	public static final String PARAM_itemId = "itemId";//商品id
	/**
	 * The list is stored by reference, so later changes to the caller's list are visible through
	 * this object.
	 */
	public SaveCommentsReqinfo(ArrayList listOrderproducts) {//保存评论时写入参数
		this.listorderProducts = listOrderproducts;
	}

	private ArrayList listorderProducts;

	public static String getJson(Context context, SaveCommentsReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			JSONArray jsonlistComments = new JSONArray();

			// fixed sample comments; listorderProducts is not used
			for (int i=0;i<2;i++) {
				JSONObject json = new JSONObject();
				json.put(PARAM_comment, "测试评价");
				// Score and itemId are put as strings, so they serialize quoted ("11", "975")
				// rather than as numbers.
				json.put(PARAM_score, "11");
				json.put(PARAM_itemId, "975");
				jsonlistComments.put(i, json);
			}

			// The array sits under "comments" inside "param", not at the top of "msg".
			paramjson.put(PARAM_comments, jsonlistComments);
			msgjson.put("param", paramjson);
			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
