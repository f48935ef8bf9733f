/*
 * Parses a reply that is shaped differently from its sibling parsers: the payload sits under a msg
 * object that holds type, method and a param object. param is read only when checkType and
 * checkMethod both accept the reply against TYPE_VALUE and METHOD_VALUE. Its own errorCode then
 * decides whether haveValidPassword or the server message is kept. A type or method mismatch, or
 * any exception, sets error code 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class HaveValidPasswordRspinfo extends JsonRspInfo{
    public static final int TYPE_VALUE = 4;
    public static final String METHOD_VALUE = "registUserByMobile";
    public static final String PARAM_haveValidPassword = "haveValidPassword";
    public String haveValidPassword;

    public static HaveValidPasswordRspinfo parseJson(String jsonData) {
        HaveValidPasswordRspinfo rspInfo = new HaveValidPasswordRspinfo();
        try {
            // Here msg is an object, not the string that the flag-based parsers read.
            // getJSONObject throws if it is a plain string, and that ends in error code 3.
            JSONObject jObject = new JSONObject(jsonData).getJSONObject("msg");
            rspInfo.type = jObject.getInt("type");
            rspInfo.method = jObject.getString("method");
            if (checkType(rspInfo.type, TYPE_VALUE)
                    && checkMethod(rspInfo.method, METHOD_VALUE)) {
                JSONObject param = jObject.getJSONObject("param");
                // The server's errorCode is copied unchanged, so zero takes the success branch and
                // any other value keeps the server's message instead.
                rspInfo.errorCode = param.getInt("errorCode");
                if (rspInfo.errorCode == 0) {
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either case gives a Java null.
                    if (param.isNull(PARAM_haveValidPassword)) {
                        rspInfo.haveValidPassword = null;
                    } else {
                        rspInfo.haveValidPassword = param.getString(PARAM_haveValidPassword);
                    }
                } else {
                    if (param.isNull("message")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = param.getString("message");
                    }
                }
            } else {
                rspInfo.errorCode = 3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("RegistUserByMobileRspinfo"+e.getMessage());
        }
        return rspInfo;
    }
}
