/*
 * Reads the freight price from the top level of a flag/msg reply into freightPrice, filled only
 * when the flag is "Y"; exceptions are caught, logged and marked with errorCode 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetProductfreightRspinfo extends JsonRspInfo {


    public static final String PARAM_freightPrice = "freightPrice";

    /**
     * Stays null for a non-"Y" flag or when parsing throws before it is read.
     */
    public String freightPrice;

    public static GetProductfreightRspinfo parseJson(String json) {
        GetProductfreightRspinfo getProductfreightRspinfo = new GetProductfreightRspinfo();
        try {
            JSONObject js = new JSONObject(json);
            getProductfreightRspinfo.Flag = js.getString("flag");
            getProductfreightRspinfo.msg = js.getString("msg");
            if ("Y".equals(getProductfreightRspinfo.Flag)){
                getProductfreightRspinfo.freightPrice=checkIsEmpty(js,PARAM_freightPrice);
            }
        } catch (Exception e) {
            getProductfreightRspinfo.errorCode = 3;
            LogUtils.errors(GetProductfreightRspinfo.class.getSimpleName()+e.getMessage());
        }
        return getProductfreightRspinfo;
    }


}
