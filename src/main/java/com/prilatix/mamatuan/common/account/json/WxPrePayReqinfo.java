/*
 * Builds the wxPrePay request text for one order id. The constructor stores the id, and getJson
 * nests it as param.orderId inside a "msg" object that also carries version, type, method and
 * platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPrePayReqinfo extends JsonReqInfo {


    public static final int TYPE_VALUE = 1;

    private static final String METHOD_NAME = "wxPrePay";

    public static final String PARAM_orderId = "orderId";
    private String orderId;


    public WxPrePayReqinfo(String orderId) {
        this.orderId = orderId;
    }


    public static String getJson(Context ctx, WxPrePayReqinfo reqinfo) {
        try {
            JSONObject jsonParam = new JSONObject();
            JSONObject param_msg = new JSONObject();
            param_msg.put("version", getVersion(ctx));
            // TYPE_VALUE is written as the JSON number 1, e.g.
            // {"msg":{...,"type":1,"method":"wxPrePay",...,"param":{"orderId":"A1"}}}.
            param_msg.put("type", TYPE_VALUE);
            param_msg.put("method", METHOD_NAME);
            param_msg.put("platform", "android");

            JSONObject jsonParam2 = new JSONObject();
            // A null orderId makes put remove the key, leaving param empty instead of throwing.
            jsonParam2.put(PARAM_orderId, reqinfo.orderId);
            param_msg.put("param", jsonParam2);
            jsonParam.put("msg", param_msg);
            return jsonParam.toString();
        } catch (JSONException e) {
            LogUtils.errors("JSONException ex");
            throw new RuntimeException(e);
        }
    }
}
