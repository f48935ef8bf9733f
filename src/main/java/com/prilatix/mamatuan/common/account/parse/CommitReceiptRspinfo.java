/*
 * Parses the receipt confirmation reply into flag and msg; errorCode moves to the default only
 * when parsing throws.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class CommitReceiptRspinfo extends JsonRspInfo {
    //确认收货
    public static CommitReceiptRspinfo parseJson(String str) {

            CommitReceiptRspinfo rspInfo = new CommitReceiptRspinfo();
            try {
                JSONObject object = new JSONObject(str);
                rspInfo.Flag = object.getString("flag");
                // No flag test follows, so an "N" reply comes back with errorCode untouched and
                // the server text in msg.
                rspInfo.msg = object.getString("msg");
            } catch (Exception ex) {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
                LogUtils.errors("CommitReceiptRspinfo" + ex.getMessage());
            }

            return rspInfo;

    }
}
