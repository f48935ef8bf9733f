/*
 * Reads flag and msg from this order reply; only an exception while parsing sets the default error
 * code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class CancelOrderRspinfo extends JsonRspInfo {
    //删除订单


    public static CancelOrderRspinfo parseJson(String str) {
        CancelOrderRspinfo rspInfo = new CancelOrderRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            // An "N" flag leaves errorCode as inherited, so callers check Flag to see whether the
            // order call succeeded.
            rspInfo.msg = object.getString("msg");
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("CancelOrderRspinfo" + ex.getMessage());
        }

        return rspInfo;

    }
}
