/*
 * Reads only flag and msg from a cart quantity update reply. A failing flag is passed through
 * unchanged for the caller to inspect.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdateCartNumRspinfo extends JsonRspInfo {

	public static UpdateCartNumRspinfo parseJson(String json) {
		UpdateCartNumRspinfo rspinfo = new UpdateCartNumRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Only malformed JSON or a missing flag or msg key reaches here.
			rspinfo.errorCode = 3;
			LogUtils.errors("UpdateCartNumRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
