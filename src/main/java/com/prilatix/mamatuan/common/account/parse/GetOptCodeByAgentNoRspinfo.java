/*
 * Checks the reply for recovering the login password, reading only flag and msg. Unlike the other
 * flag/msg parsers here, it turns a non-"Y" flag into errorCode 3, so callers can test errorCode
 * alone.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

/**
 * 找回登录密码
 */

public class GetOptCodeByAgentNoRspinfo extends JsonRspInfo {
    //type
    public static final int TYPE_VALUE = 4;
    //method
    public static final String METHOD_VALUE = "getOptCodeByAgentNo";
    //param
    public static final String PARAM_mobile= "mobile";

    public String mobile;

    public static GetOptCodeByAgentNoRspinfo parseJson(String jsonData) {
        GetOptCodeByAgentNoRspinfo rspinfo = new GetOptCodeByAgentNoRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");

            // A missing flag never reaches this check: getString throws first, and the catch sets
            // the same code 3.
            if (!"Y".equals(rspinfo.Flag)) {
                rspinfo.errorCode=3;
            }


        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetOptCodeByAgentNoRspinfo"+e.getMessage());
        }
        return rspinfo;
    }





}
