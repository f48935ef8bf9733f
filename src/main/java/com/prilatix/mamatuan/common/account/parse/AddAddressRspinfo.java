/*
 * Turns the addAddress reply text into an object holding flag and msg, and marks errorCode when
 * the call did not succeed.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

//新建地址
public class AddAddressRspinfo extends JsonRspInfo {
    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "addAddress";


    public static AddAddressRspinfo parseJson(String str) {

        AddAddressRspinfo rspInfo = new AddAddressRspinfo();
        try{
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            // Only the exact string "Y" counts as success; "y" or "N" both set the default error
            // code.
            if (!"Y".equals(rspInfo.Flag))
            {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }

        }catch(Exception ex){
            // Reached when the text is not a JSON object or lacks flag or msg; fields read before
            // the throw keep their values.
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AppLoginRspinfo"+ ex.getMessage());
        }


        return rspInfo;
    }
}
