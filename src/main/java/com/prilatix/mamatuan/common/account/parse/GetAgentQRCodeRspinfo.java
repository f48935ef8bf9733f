/*
 * Parses a reply holding a QR code URL and a remark, reading them only when flag is "Y". Any other
 * flag, or any exception, sets errorCode to 3, and exceptions are also logged.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetAgentQRCodeRspinfo extends JsonRspInfo {
    public static final int TYPE_VALUE = 1;
    public static final String METHOD_VALUE = "getUserQrCode";


    /**
     * Keys read from the top-level reply object, not from a nested one.
     */
    public static final String PARAM_agentQRCodeUrl = "agentQRCodeUrl";
    public static final String PARAM_remark = "remark";

    /**
     * Both stay null when flag is not "Y" or parsing fails before they are read.
     */
    public String agentQRCodeUrl;
    public String remark;


    public static GetAgentQRCodeRspinfo parseJson(String json) {
        GetAgentQRCodeRspinfo rspinfo = new GetAgentQRCodeRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            rspinfo.Flag = object.getString("flag");
            rspinfo.msg = object.getString("msg");
            if ("Y".equals(rspinfo.Flag)) {
                rspinfo.agentQRCodeUrl = checkIsEmpty(object, PARAM_agentQRCodeUrl);
                rspinfo.remark = checkIsEmpty(object, PARAM_remark);
            } else {
                rspinfo.errorCode = 3;
            }

        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAgentQRCodeRspinfo" + e.getMessage());
        }
        return rspinfo;
    }
}
