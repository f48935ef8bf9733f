/*
 * Parses a user info update reply whose msg field is a nested object carrying type, method and
 * param. The reply is accepted only when checkType and checkMethod match TYPE_VALUE 4 and
 * METHOD_VALUE. In that case, errorCode is copied from param, along with the optional message when
 * errorCode is nonzero. A mismatch or any exception gives errorCode 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class UpdateUserInfoRspinfo extends JsonRspInfo {
	public static final String METHOD_VALUE = "updateUserInfo";
	public static final int TYPE_VALUE = 4;

	public static UpdateUserInfoRspinfo parseJson(String json) {
		UpdateUserInfoRspinfo rspinfo = new UpdateUserInfoRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			// getJSONObject throws when msg is absent or not an object, sending control to the
			// catch block.
			JSONObject resultMsg = result.getJSONObject("msg");

			rspinfo.type = resultMsg.getInt("type");
			rspinfo.method = resultMsg.getString("method");

			if (checkType(rspinfo.type, TYPE_VALUE)
					&& checkMethod(rspinfo.method, METHOD_VALUE)) {

				JSONObject resultParam = resultMsg
						.getJSONObject("param");
				// The server's code replaces the default, so zero here means the update succeeded.
				rspinfo.errorCode = resultParam.getInt("errorCode");

				@SuppressWarnings("unused")
				User user = new User();

				// On success errorMsg is left as is. On failure, a missing or JSON null message
				// becomes a null errorMsg instead of throwing.
				if (rspinfo.errorCode != 0) {
					if (resultParam.isNull("message")) {
						rspinfo.errorMsg = null;
					} else {
						rspinfo.errorMsg = resultParam
								.getString("message");
					}
				}
			} else {
				// A reply for a different type or method is rejected without a log entry.
				rspinfo.errorCode = 3;
			}
		} catch (Exception e) {
			rspinfo.errorCode = 3;
			LogUtils.errors("UpdateUserInfoRspinfo" + e.getMessage());
		}
		return rspinfo;
	}
}
