/*
 * Reads only flag and msg from a reply that adds a store to the user's cart. A failing flag is not
 * converted to an error code here.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdateStoreToUserCartRspinfo extends JsonRspInfo {
	public static UpdateStoreToUserCartRspinfo parseJson(String json) {
		UpdateStoreToUserCartRspinfo rspinfo = new UpdateStoreToUserCartRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");


		} catch (Exception e) {
			// Only malformed JSON or a missing flag or msg key reaches here.
			rspinfo.errorCode = 3;
			LogUtils.errors("UpdateStoreToUserCartRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
