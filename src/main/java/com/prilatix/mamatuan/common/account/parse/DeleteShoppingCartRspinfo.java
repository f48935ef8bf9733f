/*
 * Parses the deleteShoppingCart reply into flag and msg. It sets the default error code for any
 * flag other than "Y" and for text that cannot be parsed.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class DeleteShoppingCartRspinfo extends JsonRspInfo {

    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "deleteShoppingCart";


    public static DeleteShoppingCartRspinfo parseJson(String str) {
        DeleteShoppingCartRspinfo rspInfo = new DeleteShoppingCartRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            // equals is called on the literal "Y", so a lowercase "y" and an "N" both count as
            // failure.
            if (!"Y".equals(rspInfo.Flag)) {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("WxLoginRspinfo" + ex.getMessage());
        }
        return rspInfo;
    }

}
