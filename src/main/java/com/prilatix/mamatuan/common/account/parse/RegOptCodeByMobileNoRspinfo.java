/*
 * Parses a reply carrying flag and msg, and marks errorCode 3 when the flag is anything but "Y" or
 * when parsing throws.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class RegOptCodeByMobileNoRspinfo extends JsonRspInfo {
	
	public static final String METHOD_VALUE = "getRegOptCodeByMobileNo";
	
	public static final String PARAM_mobile = "mobile";

	public String mobile;
	
	public static RegOptCodeByMobileNoRspinfo parseJson(String json) {
		RegOptCodeByMobileNoRspinfo rspinfo = new RegOptCodeByMobileNoRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");

			// Any flag other than exactly "Y", such as "N" or "y", counts as failure.
			if(!"Y".equals(rspinfo.Flag)){
				rspinfo.errorCode = 3;
			}
			
		} catch (Exception e) {
			// Flag and msg keep whatever was read before the exception; a missing flag leaves both
			// unset.
			rspinfo.errorCode = 3;
			LogUtils.errors("RegOptCodeByMobileNoRspinfo"
					+ e.getMessage());
		}
		return rspinfo;
	}
	
}
