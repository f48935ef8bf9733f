/*
 * Parses a JSON reply into flag, msg and the city and province codes, reading all four whatever
 * the flag says. A parse failure leaves later fields unset, sets errorCode to 3 and logs the
 * exception message.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetAddressCodeRspinfo extends JsonRspInfo {

    public String cityCode;
    public String provinceCode;

    public static GetAddressCodeRspinfo parseJson(String json) {
        GetAddressCodeRspinfo rspinfo = new GetAddressCodeRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            rspinfo.Flag = object.getString("flag");
            rspinfo.msg = object.getString("msg");
            // Both codes go through checkIsEmpty, while flag and msg use getString, which throws
            // when its key is absent.
            rspinfo.cityCode = checkIsEmpty(object, "cityCode");
            rspinfo.provinceCode = checkIsEmpty(object, "provinceCode");
        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAddressCodeRspinfo" + e.getMessage());
        }
        return rspinfo;

    }

}
