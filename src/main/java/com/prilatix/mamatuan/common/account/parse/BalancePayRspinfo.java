/*
 * Parses a balance payment reply into flag and msg, and sets the default error code unless the
 * flag is exactly "Y".
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class BalancePayRspinfo extends JsonRspInfo {

    public static BalancePayRspinfo parseJson(String string) {

        BalancePayRspinfo rspInfo = new BalancePayRspinfo();
        try {
            JSONObject object = new JSONObject(string);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            if (!"Y".equals(rspInfo.Flag)) {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        } catch (Exception ex) {
            // A malformed reply and one missing flag or msg get the same default error code as a
            // plain failure.
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("BalancePayRspinfo" + ex.getMessage());
        }

        return rspInfo;

    }
}
