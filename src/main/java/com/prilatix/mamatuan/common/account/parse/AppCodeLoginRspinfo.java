/*
 * Parses the appCodeLogin reply into flag, msg and userToken. On any flag but "Y" it also keeps
 * the reply's code and sets the default error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AppCodeLoginRspinfo extends JsonRspInfo {


    public static final int TYPE_VALUE = 4;

    public static final String PARAM_code = "code";


    public String code;

    public String userToken;

    public static final String METHOD_VALUE = "appCodeLogin";


    public static AppCodeLoginRspinfo parseJson(String str) {


        AppCodeLoginRspinfo rspInfo = new AppCodeLoginRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            // userToken is read with getString before the flag check. A reply without it, even a
            // failed one, therefore lands in the catch, and code stays unset.
            rspInfo.userToken = object.getString("userToken");


            if (!"Y".equals(rspInfo.Flag)) {
                rspInfo.code = checkIsEmpty(object, PARAM_code);
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }

        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AppCodeLoginRspinfo" + ex.getMessage());
        }
        return rspInfo;
    }
}
