/*
 * Reads payStatus from a flagged reply. With flag "Y" it is copied from the top level. With any
 * other flag nothing more is read and errorCode keeps whatever JsonRspInfo starts it at. Only a
 * parsing exception sets error code 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class QueryPayStatusRspinfo extends JsonRspInfo {
    public String payStatus;
    public static QueryPayStatusRspinfo parseJson(String jsonData) {
        QueryPayStatusRspinfo rspInfo = new QueryPayStatusRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                rspInfo.payStatus = checkIsEmpty(jObject, "payStatus");
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("QueryPayStatusRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
