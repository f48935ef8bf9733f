/*
 * Packs subject, out_trade_no and total_fee into the "aliPay" request body. The constructor just
 * holds the three Strings, and getJson copies them into param, calls putJson and returns root as a
 * string.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for method "aliPay".
 */
public class AliPayReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "aliPay";
	public static final int TYPE_VALUE = 1;

	public static final String PARAM_subject = "subject";
	public static final String PARAM_out_trade_no = "out_trade_no";
	/**
	 * total_fee travels as a String, so text such as "0.01" reaches the JSON exactly as given,
	 * with no rounding or number formatting applied here.
	 */
	public static final String PARAM_total_fee = "total_fee";

	private String subject;
	private String out_trade_no;
	private String total_fee;

	public AliPayReqinfo(String subject, String out_trade_no, String total_fee) {
		this.subject = subject;
		this.out_trade_no = out_trade_no;
		this.total_fee = total_fee;
	}

	public static String getJson(Context context, AliPayReqinfo reqInfo) {
		try {
			JSONObject root = new JSONObject();
			JSONObject param = new JSONObject();
			param.put(PARAM_subject, reqInfo.subject);
			param.put(PARAM_out_trade_no, reqInfo.out_trade_no);
			param.put(PARAM_total_fee, reqInfo.total_fee);
			putJson(context, root, TYPE_VALUE, METHOD_NAME, param);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
