/*
 * Reads flag, msg and the "cookies" value from a login reply through checkIsEmpty instead of
 * getString. The flag value never sets errorCode; only an exception while parsing marks it 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class WxLoginRspinfo extends JsonRspInfo {
	
	public static final int TYPE_VALUE = 4;
	public static final String METHOD_VALUE = "appLogin";
	/**
	 * Read from the top level of the reply, beside flag and msg.
	 */
	public static final String PARAM_cookie = "cookies";

	public String cookie;
	
	public static WxLoginRspinfo parseJson(String json) {
		WxLoginRspinfo rspinfo = new WxLoginRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			// Unlike the getString reads elsewhere in this package, these three go through
			// checkIsEmpty from JsonRspInfo.
			rspinfo.Flag = checkIsEmpty(result, "flag");
			rspinfo.msg = checkIsEmpty(result, "msg");
			rspinfo.cookie = checkIsEmpty(result, PARAM_cookie);

		} catch (Exception e) {
			// Reached chiefly when the input is not a valid JSON object.
			rspinfo.errorCode = 3;
			LogUtils.errors("WxLoginRspinfo"
					+ e.getMessage());
		}
		return rspinfo;
	}
}
