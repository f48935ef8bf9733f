/*
 * Extracts alipayQRCode from a msg envelope whose type is TYPE_VALUE and whose method is
 * METHOD_VALUE. It sets errorCode from param, copies message into errorMsg on a non-zero code, and
 * uses 3 for a mismatched envelope or any exception.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetPayQRCodeRspinfo extends JsonRspInfo {

    // 返回值类型类型其他字段
    public static final int TYPE_VALUE = 4; // 默认的type
    public static final String METHOD_VALUE = "getChargeQRCode";

    public static final String PARAM_alipayQRCode = "alipayQRCode";

    public String alipayQRCode;

    public static GetPayQRCodeRspinfo parseJson(String responseStr) {

        GetPayQRCodeRspinfo rspInfo = new GetPayQRCodeRspinfo();
        try {
            //解析第一层 msg
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONObject msgObj = jsonObject.getJSONObject("msg");
            rspInfo.type = msgObj.getInt("type");
            rspInfo.method = msgObj.getString("method");

            if (checkType(rspInfo.type, TYPE_VALUE)
                    && checkMethod(rspInfo.method, GetPayQRCodeRspinfo.METHOD_VALUE)) {
                JSONObject paramObj = msgObj.getJSONObject("param");
                rspInfo.errorCode = paramObj.getInt("errorCode");
                if (rspInfo.errorCode == 0) {
                    // alipayQRCode is read only when param.errorCode is 0; otherwise it stays
                    // null.
                    rspInfo.alipayQRCode = checkIsEmpty(paramObj,PARAM_alipayQRCode);
                } else {
                    // isNull covers both an absent key and JSON null, so a failure response
                    // without a message still returns normally, with errorMsg null.
                    if (paramObj.isNull("message")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = paramObj.getString("message");
                    }
                }
            } else {
                rspInfo.errorCode = 3;
            }
        } catch (Exception e) {
            // This overwrites any errorCode already read from param, so a failing response always
            // reports 3.
            rspInfo.errorCode = 3;
            LogUtils.errors("GetPayQRCodeRspinfo" + e.getMessage());
        }
        return rspInfo;
    }
}
