/*
 * Parses the reply to an order review into flag and msg, and sets the default error code only when
 * the text cannot be read.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AfterJudgeRspinfo extends JsonRspInfo {
    //订单评价
    public static AfterJudgeRspinfo parseJson(String str) {

            AfterJudgeRspinfo rspInfo = new AfterJudgeRspinfo();
            try {
                JSONObject object = new JSONObject(str);
                // getString throws if either key is absent, which sends a partial reply to the
                // catch.
                rspInfo.Flag = object.getString("flag");
                rspInfo.msg = object.getString("msg");
            } catch (Exception ex) {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
                LogUtils.errors("CommitReceiptRspinfo" + ex.getMessage());
            }

            return rspInfo;

    }
}
