/*
 * Parses a reply whose msg field is a nested object carrying type, method and param, unlike the
 * flat flag/msg replies in this package. The reply is accepted only if checkType and checkMethod
 * match TYPE_VALUE 4 and METHOD_VALUE. In that case, errorCode is taken from param, along with the
 * optional message when errorCode is nonzero. A mismatch or any exception gives errorCode 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class SetPaymentPasswordRspinfo extends JsonRspInfo {

	public static final int TYPE_VALUE = 4;

	public static final String METHOD_VALUE = "setPaymentPassword";

	public String haveValidPassword;

	public static SetPaymentPasswordRspinfo parseJson(String json) {
		SetPaymentPasswordRspinfo rspinfo = new SetPaymentPasswordRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			// getJSONObject throws if msg is missing or is a plain string, which routes to the
			// catch block.
			JSONObject resultMsg = result.getJSONObject("msg");

			rspinfo.type = resultMsg.getInt("type");
			rspinfo.method = resultMsg.getString("method");

			if (checkType(rspinfo.type, TYPE_VALUE)
					&& checkMethod(rspinfo.method, METHOD_VALUE)) {

				JSONObject resultParam = resultMsg
						.getJSONObject("param");
				// The server-supplied code replaces the default, so zero here means success.
				rspinfo.errorCode = resultParam.getInt("errorCode");

				// A zero errorCode leaves errorMsg untouched. When nonzero, a missing or JSON null
				// message becomes a null errorMsg rather than an exception.
				if (rspinfo.errorCode != 0) {
					if (resultParam.isNull("message")) {
						rspinfo.errorMsg = null;
					} else {
						rspinfo.errorMsg = resultParam
								.getString("message");
					}
				}
			} else {
				// A reply for another type or method is rejected without logging.
				rspinfo.errorCode = 3;
			}
		} catch (Exception e) {
			rspinfo.errorCode = 3;
			LogUtils.errors("SetPaymentPasswordRspinfo" + e.getMessage());
		}
		return rspinfo;
	}
}
