/*
 * Produces the updateCartNum request string. The "param" object holds an "items" array, and each
 * entry carries itemId and quantity. That array is built in getJson and wrapped in "msg" with
 * version, type 1, method and platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCartNumReqinfo extends JsonReqInfo {

    public static final int TYPE_VALUE = 01;
    private static final String METHOD_NAME = "updateCartNum";
    public static final String PARAM_items = "items";
    private ArrayList itemlist;

    /**
     * The list reference is kept without copying, so later changes to the caller's list are seen
     * through this object.
     */
    public UpdateCartNumReqinfo(ArrayList itemlist) {//购物车传入参数

        this.itemlist = itemlist;

    }

    public static String getJson(Context context, UpdateCartNumReqinfo info) {
        try {
            JSONObject tempJson = new JSONObject();
            JSONObject msgjson = new JSONObject();
            msgjson.put("version", getVersion(context));
            msgjson.put("type", TYPE_VALUE);
            msgjson.put("method", METHOD_NAME);
            msgjson.put("platform", "android");

            JSONObject paramjson = new JSONObject();

            JSONArray jsonlistComments = new JSONArray();
            // fixed sample items; itemlist is not used
            for (int i=0;i<2;i++) {
                JSONObject json = new JSONObject();
                json.put("itemId", "975");
                // Quantity is put as a string, so it serializes as "3", not the number 3.
                json.put("quantity", "3");
                jsonlistComments.put(i, json);
            }

            // The array goes under "items" inside "param", matching PARAM_items.
            paramjson.put(PARAM_items, jsonlistComments);

            msgjson.put("param", paramjson);
            tempJson.put("msg", msgjson);
            return tempJson.toString();
        } catch (JSONException ex) {
            LogUtils.errors("JSONException ex");
            throw new RuntimeException(ex);
        }
    }
}
