/*
 * Parses the after-sales request reply into flag and msg; errorCode changes only if parsing
 * throws.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class ApplyAfterSalesRspinfo extends JsonRspInfo {
    //申请售后
    public static ApplyAfterSalesRspinfo parseJson(String str) {
        ApplyAfterSalesRspinfo rspInfo = new ApplyAfterSalesRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            // An "N" flag does not set an error code here, so the caller tells success from Flag.
            rspInfo.msg = object.getString("msg");
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("ApplyAfterSalesRspinfo" + ex.getMessage());
        }

        return rspInfo;

    }
}
