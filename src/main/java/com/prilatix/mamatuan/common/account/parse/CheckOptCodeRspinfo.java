/*
 * Parses the SMS code check reply into flag and msg, and sets the default error code for any flag
 * other than exactly "Y".
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class CheckOptCodeRspinfo extends JsonRspInfo {

        //校验短信验证码
        public static CheckOptCodeRspinfo parseJson(String str) {
            CheckOptCodeRspinfo rspInfo = new CheckOptCodeRspinfo();
            try{
                JSONObject object = new JSONObject(str);
                rspInfo.Flag = object.getString("flag");
                rspInfo.msg = object.getString("msg");

                if (!"Y".equals(rspInfo.Flag) )
                {
                    rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
                }

            }catch(Exception ex){
                // Reached for text that is not a JSON object or lacks flag or msg; Flag or msg may
                // then stay null, so test errorCode first.
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
                LogUtils.errors("WxLoginRspinfo"+ ex.getMessage());
            }

            return rspInfo;
        }


}
