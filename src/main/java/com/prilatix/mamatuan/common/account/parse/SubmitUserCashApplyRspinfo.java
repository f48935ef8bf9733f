/*
 * Reads only flag and msg from a cash application reply. A "N" flag is returned as is, with
 * errorCode unchanged, so callers must check Flag themselves.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class SubmitUserCashApplyRspinfo extends JsonRspInfo {


	public static SubmitUserCashApplyRspinfo parseJson(String json) {
		SubmitUserCashApplyRspinfo rspinfo = new SubmitUserCashApplyRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Only malformed JSON or a missing flag or msg key reaches here.
			rspinfo.errorCode = 3;
			LogUtils.errors("GetPGetUserCashInfoRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
