/*
 * Parses a password update reply's flag and msg. Any flag but "Y", or any parse exception, marks
 * errorCode 3, so callers can test errorCode alone.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdatePasswordByAgentNoRspinfo extends JsonRspInfo {

	public static UpdatePasswordByAgentNoRspinfo parseJson(String json) {
		UpdatePasswordByAgentNoRspinfo rspinfo = new UpdatePasswordByAgentNoRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");



			// Comparing against the literal means "N", "y" or any other value all count as
			// failure.
			if(!"Y".equals(rspinfo.Flag)){
				rspinfo.errorCode = 3;
			}

		} catch (Exception e) {
			// Malformed JSON or a missing flag or msg key ends here, with the exception message
			// logged.
			rspinfo.errorCode = 3;
			LogUtils.errors("WxLoginRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
