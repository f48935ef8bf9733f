/*
 * Assembles the "appRegister" request from seven values: six Strings and the int idNumberType.
 * getJson writes each value under its PARAM_ key in param. It then passes root, type, method name
 * and param to putJson and returns root as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "appRegister".
 */
public class AppRegisterReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "appRegister";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_name = "name";
	/**
	 * Unlike the two login requests, which send the phone under "mobile", registration sends it
	 * under "phone".
	 */
	public static final String PARAM_phone = "phone";
	public static final String PARAM_checkCode = "checkCode";
	public static final String PARAM_password = "password";
	public static final String PARAM_idNumberType = "idNumberType";
	public static final String PARAM_idNo = "idNo";
	public static final String PARAM_inviteCode = "inviteCode";

	private String name;
	private String phone;
	private String checkCode;
	private String password;
	/**
	 * Being an int, idNumberType can never be absent: a caller that passes 0 still sends
	 * "idNumberType": 0.
	 */
	private int idNumberType;
	private String idNo;
	private String inviteCode;

	public AppRegisterReqinfo(String name, String phone, String checkCode, String password,
			int idNumberType, String idNo, String inviteCode) {
		this.name = name;
		this.phone = phone;
		this.checkCode = checkCode;
		this.password = password;
		this.idNumberType = idNumberType;
		this.idNo = idNo;
		this.inviteCode = inviteCode;
	}

	public static String getJson(Context context, AppRegisterReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			// JSONObject.put drops null Strings from param, so a null inviteCode leaves no
			// "inviteCode" key at all.
			param.put(PARAM_name, reqInfo.name);
			param.put(PARAM_phone, reqInfo.phone);
			param.put(PARAM_checkCode, reqInfo.checkCode);
			param.put(PARAM_password, reqInfo.password);
			param.put(PARAM_idNumberType, reqInfo.idNumberType);
			param.put(PARAM_idNo, reqInfo.idNo);
			param.put(PARAM_inviteCode, reqInfo.inviteCode);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
