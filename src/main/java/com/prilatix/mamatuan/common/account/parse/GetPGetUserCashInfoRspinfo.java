/*
 * Reads bonus and zfbAccount from the top level of a flag/msg response, and only when flag is "Y";
 * a missing flag or msg throws and sets errorCode to 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

/**
 * 获取用户佣金余额
 */
public class GetPGetUserCashInfoRspinfo extends JsonRspInfo {

    public static final String PARAM_bonus = "bonus";
    public static final String PARAM_zfbAccount = "zfbAccount";

    public String bonus;

    public String zfbAccount;

    public static GetPGetUserCashInfoRspinfo parseJson(String responseStr) {

        GetPGetUserCashInfoRspinfo rspInfo = new GetPGetUserCashInfoRspinfo();
        try {
            //解析第一层 flag和msg
            JSONObject jsonObject = new JSONObject(responseStr);
            rspInfo.Flag = jsonObject.getString("flag");
            rspInfo.msg = jsonObject.getString("msg");
            // Any other flag leaves both fields null, and the values are read through checkIsEmpty
            // alongside flag and msg, not from a nested object.
            if ("Y".equals(rspInfo.Flag)) {
                rspInfo.bonus = checkIsEmpty(jsonObject,PARAM_bonus);
                rspInfo.zfbAccount = checkIsEmpty(jsonObject,PARAM_zfbAccount);

            }

        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("GetPGetUserCashInfoRspinfo" + e.getMessage());
        }
        return rspInfo;
    }
}
