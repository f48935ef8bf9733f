/*
 * Parses the chargeMamaBalance reply, which is nested rather than a flat flag/msg reply. It opens
 * the "msg" object and checks its type and method against TYPE_VALUE 4 and METHOD_VALUE. Only then
 * does it read errorCode from msg.param and, on error, the message. A failed check or any parse
 * failure sets the default error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class ChargeMamaBalanceRspinfo extends JsonRspInfo {


    public static final int TYPE_VALUE = 4;

    public static final String METHOD_VALUE = "chargeMamaBalance";

    public static ChargeMamaBalanceRspinfo parseJson(String str) {

        ChargeMamaBalanceRspinfo rspInfo = new ChargeMamaBalanceRspinfo();
        try {
            JSONObject object = new JSONObject(str);

            JSONObject obj = object.getJSONObject("msg");


            rspInfo.type = obj.getInt("type");
            rspInfo.method = obj.getString("method");

            if (checkType(rspInfo.type, ChargeMamaBalanceRspinfo.TYPE_VALUE) && checkMethod(rspInfo.method, ChargeMamaBalanceRspinfo.METHOD_VALUE)) {
                JSONObject param = obj.getJSONObject("param");
                rspInfo.errorCode = param.getInt("errorCode");

                if (rspInfo.errorCode != JsonRspInfo.NO_ERROR_VALUE) {
                    // isNull is true both for JSON null and for an absent key, so a reply without
                    // "message" gives errorMsg null instead of an exception.
                    if (param.isNull("message")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = param.getString("message");
                    }

                }
            } else {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("ChargeMamaBalanceRspinfo" + ex.getMessage());
        }

        return rspInfo;
    }
}
