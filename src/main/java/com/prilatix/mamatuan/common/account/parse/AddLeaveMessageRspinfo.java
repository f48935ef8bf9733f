/*
 * Parses the reply to an order message into flag and msg; errorCode changes only when parsing
 * throws.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AddLeaveMessageRspinfo extends JsonRspInfo {
    //订单留言
    public static AddLeaveMessageRspinfo parseJson(String str) {

            AddLeaveMessageRspinfo rspInfo = new AddLeaveMessageRspinfo();
            try {
                JSONObject object = new JSONObject(str);
                // A flag other than "Y" is not turned into an error code here, so callers must
                // check Flag themselves.
                rspInfo.Flag = object.getString("flag");
                rspInfo.msg = object.getString("msg");
            } catch (Exception ex) {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
                LogUtils.errors("GetAfterBigTypeRspinfo" + ex.getMessage());
            }

            return rspInfo;

    }
}
