/*
 * Builds the "applyOrderComplains" request from six Strings, including a token carried inside
 * param itself. The constructor stores them, and getJson copies each under its PARAM_ key. It then
 * passes root and param with TYPE_VALUE and METHOD_NAME to putJson and returns root as a string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "applyOrderComplains".
 */
public class ApplyOrderComplainsReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "applyOrderComplains";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_orderId = "orderId";
	public static final String PARAM_complainType = "complainType";
	public static final String PARAM_complainSubtype = "complainSubtype";
	public static final String PARAM_remark = "remark";
	public static final String PARAM_attachment = "attachment";
	/**
	 * The token is supplied by the caller and sent as an ordinary param entry, next to the
	 * complaint fields.
	 */
	public static final String PARAM_token = "token";

	private String orderId;
	private String complainType;
	private String complainSubtype;
	private String remark;
	private String attachment;
	private String token;

	public ApplyOrderComplainsReqinfo(String orderId, String complainType, String complainSubtype, String remark,
			String attachment, String token) {
		this.orderId = orderId;
		this.complainType = complainType;
		this.complainSubtype = complainSubtype;
		this.remark = remark;
		this.attachment = attachment;
		this.token = token;
	}

	public static String getJson(Context context, ApplyOrderComplainsReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_orderId, reqInfo.orderId);
			param.put(PARAM_complainType, reqInfo.complainType);
			param.put(PARAM_complainSubtype, reqInfo.complainSubtype);
			param.put(PARAM_remark, reqInfo.remark);
			// A null remark or attachment removes its key from param, since JSONObject.put drops
			// null values.
			param.put(PARAM_attachment, reqInfo.attachment);
			param.put(PARAM_token, reqInfo.token);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			// Logging comes before the rethrow, so the failure is recorded even if a caller
			// catches the RuntimeException.
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
