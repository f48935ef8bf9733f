/*
 * Reads only flag and msg from a save comments reply. The flag value itself never changes
 * errorCode; only a parse exception does.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class SaveCommentsRspinfo extends JsonRspInfo {
	public static SaveCommentsRspinfo parseJson(String json) {
		SaveCommentsRspinfo rspinfo = new SaveCommentsRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Triggered by malformed JSON or a missing flag or msg key.
			rspinfo.errorCode = 3;
			LogUtils.errors("SaveCommentsRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
