/*
 * Parses the appLogin reply into flag, msg and userToken. A flag other than "Y" also captures code
 * and sets the default error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AppLoginRspinfo extends JsonRspInfo {


    public static final int TYPE_VALUE = 4;

    public static final String PARAM_code = "code";

    public String code;

    public String userToken;

    public static final String METHOD_VALUE = "appLogin";
    public String isFirstLogin;


    public static AppLoginRspinfo parseJson(String str) {
        AppLoginRspinfo rspInfo = new AppLoginRspinfo();
        try{
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            // Required key: getString throws when userToken is absent, so a failure reply that
            // lacks it skips the flag branch, leaves code null and reaches the catch.
            rspInfo.userToken = object.getString("userToken");

            // The comparison is case-sensitive and needs the exact text "Y".
            if (!"Y".equals(rspInfo.Flag))
            {
                rspInfo.code = checkIsEmpty(object, PARAM_code);
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        }catch(Exception ex){
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AppLoginRspinfo"+ ex.getMessage());
        }
        return rspInfo;
    }
}
