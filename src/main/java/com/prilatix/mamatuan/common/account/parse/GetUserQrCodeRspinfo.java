/*
 * Parses the reply to a QR-code request. With flag "Y" it copies the top-level url and value
 * entries into agentQRCodeUrl and value. Any other flag, or an exception, sets error code 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetUserQrCodeRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "getUserQrCode";
    public static final int TYPE_VALUE = 1;
    public String agentQRCodeUrl;
    public String value;
    /**
     * The field is named agentQRCodeUrl, but the JSON key read for it is url.
     */
    public static final String PARAM_agentQRCodeUrl = "url";
    public static final String PARAM_value = "value";

    public static GetUserQrCodeRspinfo parseJson(String jsonData) {
        GetUserQrCodeRspinfo rspInfo = new GetUserQrCodeRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                rspInfo.agentQRCodeUrl = checkIsEmpty(jObject,PARAM_agentQRCodeUrl);
                // If this read throws, agentQRCodeUrl has already been set even though errorCode
                // ends up as 3.
                rspInfo.value = checkIsEmpty(jObject,PARAM_value);
            }else{
                rspInfo.errorCode =3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("GetUserQrCodeRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
