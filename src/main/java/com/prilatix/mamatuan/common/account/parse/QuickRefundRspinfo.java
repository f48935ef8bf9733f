/*
 * Reads only the flag and msg strings from a quick refund reply. A flag other than "Y" is not
 * turned into an error here and is left for the caller to check.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class QuickRefundRspinfo extends JsonRspInfo {
	public static QuickRefundRspinfo parseJson(String json) {
		QuickRefundRspinfo rspinfo = new QuickRefundRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Set only when the JSON is malformed or flag or msg is missing, since getString
			// throws on a missing key.
			rspinfo.errorCode = 3;
			LogUtils.errors("QuickRefundRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
