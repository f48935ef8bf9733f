/*
 * Reads only flag and msg from an address update reply. The flag value itself never sets
 * errorCode; only a parse exception does.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdateAddressRspinfo extends JsonRspInfo {

	public static UpdateAddressRspinfo parseJson(String json) {
		UpdateAddressRspinfo rspinfo = new UpdateAddressRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Only malformed JSON or a missing flag or msg key reaches here.
			rspinfo.errorCode = 3;
			LogUtils.errors("UpdateAddressRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
