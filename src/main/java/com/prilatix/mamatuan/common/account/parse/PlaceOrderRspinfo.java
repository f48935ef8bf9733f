/*
 * Reads the order number out of the reply to an order request. Flag "Y" copies orderNo from the
 * top level, and any other flag or a parsing failure sets error code 3, leaving orderNo null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class PlaceOrderRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "placeOrder";
    public static final String PARAM_orderNo = "orderNo";
    public String orderNo;
    public static PlaceOrderRspinfo parseJson(String jsonData) {
        PlaceOrderRspinfo rspInfo = new PlaceOrderRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            // Flag and msg are kept even when errorCode later becomes 3, so a caller still has the
            // server's msg when an order is refused.
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                rspInfo.orderNo = checkIsEmpty(jObject,PARAM_orderNo);
            }else{
                rspInfo.errorCode =3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("PlaceOrderRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
