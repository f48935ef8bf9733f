/*
 * Parses the delete reply into flag and msg, and sets the default error code only on a parse
 * exception.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class DelClosedOrderRspinfo extends JsonRspInfo {
    //删除已结束order


    public static DelClosedOrderRspinfo parseJson(String str) {
        DelClosedOrderRspinfo rspInfo = new DelClosedOrderRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            // If msg is missing, Flag keeps the value already read while errorCode takes the
            // default.
            rspInfo.msg = object.getString("msg");
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("DelClosedOrderRspinfo" + ex.getMessage());
        }

        return rspInfo;

    }
}
