/*
 * Parses the deleteAdress reply into flag and msg, and sets the default error code unless the flag
 * equals "Y".
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class DeleteAdressRspinfo extends JsonRspInfo {

    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "deleteAdress";


    public static DeleteAdressRspinfo parseJson(String str) {

        DeleteAdressRspinfo rspInfo = new DeleteAdressRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            // The check runs after both reads, so msg is filled for failed replies too and is
            // available to the caller.
            if (!"Y".equals(rspInfo.Flag))
            {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        }catch(Exception ex){
            // Parse errors and a non-"Y" flag share the same default error code.
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("DeleteAdressRspinfo"+ ex.getMessage());
        }

        return rspInfo;
    }
}
