/*
 * Holds a User for the updateUserInfo call and renders the request string through the static
 * getJson. That method puts the version, numeric type 1 and "android" platform in the "msg"
 * wrapper.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "updateUserInfo";
	/**
	 * These constants give the key names a user's profile fields would use inside "param".
	 */
	public static final String PARAM_user_userName = "userName";
	public static final String PARAM_user_nickName = "nickName";
	public static final String PARAM_user_mobile = "mobile";
	public static final String PARAM_user_headImg = "headImg";
	public static final String PARAM_user_sex = "sex";
	public static final String PARAM_user_idNo = "idNo";
	public static final String PARAM_user_email = "email";
	public User user;

	/**
	 * Only the reference is kept; changes made to the same User object afterwards remain visible
	 * through this field.
	 */
	public UpdateUserInfoReqinfo(User user) {

		this.user = user;
	}

	/**
	 * The request carries method "updateUserInfo" and an empty "param" object. A JSONException is logged
	 * and rethrown as RuntimeException.
	 */
	public static String getJson(Context context, UpdateUserInfoReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			// TYPE_VALUE is the octal literal 01, so it serializes as the number 1.
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			msgjson.put("param", paramjson);

			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
