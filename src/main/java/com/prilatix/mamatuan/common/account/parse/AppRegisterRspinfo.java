/*
 * Parses the appMemberRegister reply into flag and msg. When the flag is not "Y", it records the
 * reply's code and sets the default error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AppRegisterRspinfo extends JsonRspInfo {



    public static final String PARAM_code = "code";

    public String code;

    public static final String METHOD_VALUE = "appMemberRegister";


    public static AppRegisterRspinfo parseJson(String str) {

        AppRegisterRspinfo rspInfo = new AppRegisterRspinfo();
        try{
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            if (!"Y".equals(rspInfo.Flag))
            {
                // code is filled only on failure; after a success it stays null.
                rspInfo.code = checkIsEmpty(object, PARAM_code);
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        }catch(Exception ex){
            // Reached when the text is not a JSON object or lacks flag or msg; code is left null.
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AppRegisterRspinfo"+ ex.getMessage());
        }


        return rspInfo;
    }


}
