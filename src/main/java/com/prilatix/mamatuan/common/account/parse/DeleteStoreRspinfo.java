/*
 * Parses a store delete reply into flag and msg; only an exception during parsing sets the default
 * error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class DeleteStoreRspinfo extends JsonRspInfo {

    public static DeleteStoreRspinfo parseJson(String str) {

        DeleteStoreRspinfo rspInfo = new DeleteStoreRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            // There is no flag test here, so a refused delete returns with errorCode as inherited,
            // and callers must look at Flag.
            rspInfo.msg = object.getString("msg");


        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("GetShoppingCartRspinfo" + ex.getMessage());
        }

        return rspInfo;
    }

}
