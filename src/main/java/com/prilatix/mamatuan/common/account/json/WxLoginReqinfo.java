/*
 * Builds the request body for the appLogin call. The constructor keeps one code string, and
 * getJson wraps it with version, type, method and platform inside a "msg" object and returns the
 * text. Callers create the object first, then pass it with a Context to getJson.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginReqinfo extends JsonReqInfo {


    public static final int TYPE_VALUE = 1;

    private static final String METHOD_NAME = "appLogin";

    public static final String PARAM_acode = "code";
    public static final String PARAM_accessCode = "agentNo";

    /**
     * Sent under the key "code" (PARAM_acode); a null value makes JSONObject.put drop the key, so
     * param becomes {}.
     */
    public String accessCode;


    public WxLoginReqinfo(String accessCode){
        this.accessCode = accessCode;

    }


    public static String getJson(Context ctx, WxLoginReqinfo reqinfo) {
        try {
            JSONObject jsonParam = new JSONObject();
            JSONObject param_msg = new JSONObject();
            param_msg.put("version",getVersion(ctx));
            // Type goes out as the JSON string "01".
            param_msg.put("type", "01");
            param_msg.put("method", METHOD_NAME);
            param_msg.put("platform", "android");

            JSONObject jsonParam2 = new JSONObject();
            jsonParam2.put(PARAM_acode, reqinfo.accessCode);

            param_msg.put("param", jsonParam2);
            jsonParam.put("msg", param_msg);
            return jsonParam.toString();
        } catch (JSONException e) {
            LogUtils.errors("JSONException ex");
            // The error is logged and then rethrown unchecked, so callers see a RuntimeException,
            // not a JSONException.
            throw new RuntimeException(e);
        }
    }


}
