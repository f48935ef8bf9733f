/*
 * Reads only flag and msg from an order address update reply. The flag does not affect errorCode;
 * callers read Flag to learn the outcome.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdateOrderAddressRspinfo extends JsonRspInfo {

	public static UpdateOrderAddressRspinfo parseJson(String json) {
		UpdateOrderAddressRspinfo rspinfo = new UpdateOrderAddressRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Only malformed JSON or a missing flag or msg key reaches here.
			rspinfo.errorCode = 3;
			LogUtils.errors("UpdateOrderAddressRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
