/*
 * Extracts the single userType string from a flagged reply. Flag "Y" fills userType, while another
 * flag or any parsing exception sets error code 3 and leaves it null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetUserTypeRspinfo extends JsonRspInfo {
    public static final String PARAM_userType = "userType";
    public String userType;

    public static GetUserTypeRspinfo parseJson(String jsonData) {
        GetUserTypeRspinfo rspInfo = new GetUserTypeRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if("Y".equals(rspInfo.Flag)){
                rspInfo.userType = checkIsEmpty(jObject,PARAM_userType);
            }else{
                rspInfo.errorCode =3;
            }

        } catch (Exception e) {
            // An exception thrown after Flag and msg were read keeps those values, so a caller may
            // see flag "Y" together with errorCode 3.
            rspInfo.errorCode = 3;
            LogUtils.errors("GetUserTypeRspinfo"+e.getMessage());
        }
        return rspInfo;
    }

}
