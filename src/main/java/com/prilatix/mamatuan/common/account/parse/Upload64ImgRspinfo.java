/*
 * Parses an image upload reply: flag and msg are always read, and the uploaded file's id is read
 * only when the flag is "Y".
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class Upload64ImgRspinfo extends JsonRspInfo {


	/**
	 * Stays null unless the flag is "Y".
	 */
	public String fileId;


	public static Upload64ImgRspinfo parseJson(String json) {
		Upload64ImgRspinfo rspinfo = new Upload64ImgRspinfo();
		try {
			JSONObject result = new JSONObject(json);
			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");
			// A flag other than "Y" does not set errorCode, so callers must check Flag or fileId.
			if ("Y".equals(rspinfo.Flag)) {
				rspinfo.fileId = checkIsEmpty(result, "fileId");
			}
		} catch (Exception e) {
			// Malformed JSON or a missing flag or msg key ends here.
			rspinfo.errorCode = 3;
			LogUtils.errors("GetOrderAddressRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
