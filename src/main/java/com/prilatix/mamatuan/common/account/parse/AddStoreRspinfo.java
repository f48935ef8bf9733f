/*
 * Reads flag and msg from a store-add reply; only a thrown parse error sets the default error
 * code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AddStoreRspinfo extends JsonRspInfo {


    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "getAreaCode";


    public static AddStoreRspinfo parseJson(String str) {
        AddStoreRspinfo rspInfo = new AddStoreRspinfo();
        try{
            JSONObject object = new JSONObject(str);
            // A flag of "N" still leaves errorCode as inherited, so the caller must judge success
            // from Flag.
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");
        }catch(Exception ex){
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AddStoreRspinfo"+ ex.getMessage());
        }
        return rspInfo;
    }

}
