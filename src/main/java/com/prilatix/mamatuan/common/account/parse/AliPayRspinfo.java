/*
 * Parses the getSign reply into a list of AliPay beans. When the flag is "Y", each object in the
 * "result" array becomes one bean holding appId, both key values, bizContent and notifyUrl, and
 * the beans are gathered in paramArrayList. Any other flag, or a parse failure, sets the default
 * error code. The list is created with the object, so when nothing is parsed the returned list is
 * empty rather than null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.AliPay;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AliPayRspinfo extends JsonRspInfo {

    //返回结果
    public static final String PARAM_sign = "result";

    public static final String PARAM_appId = "appId";
    public static final String PARAM_appPrivateKey = "appPrivateKey";
    public static final String PARAM_appPublicKey = "appPublicKey";
    public static final String PARAM_bizContent = "bizContent";
    public static final String PARAM_notifyUrl = "notifyUrl";

    public ArrayList<AliPay> paramArrayList = new ArrayList<>();


    public static final String METHOD_VALUE = "getSign";


    public static AliPayRspinfo parseJson(String str) {

        AliPayRspinfo rspInfo = new AliPayRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                // getJSONArray throws if "result" is missing or is not an array, so a "Y" reply
                // without it still ends in the catch.
                JSONArray jsonArray = object.getJSONArray(PARAM_sign);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Beans collect in a temporary list that joins paramArrayList only after the
                    // whole loop. One bad element therefore leaves the list empty instead of half
                    // filled: a 3-element array whose second item is a string yields 0 beans.
                    ArrayList<AliPay> tempList = new ArrayList<>();


                    for (int i = 0; i < jsonArray.length(); i++) {
                        AliPay pay = new AliPay();
                        pay.setAppId(checkIsEmpty(jsonArray.getJSONObject(i), PARAM_appId));
                        pay.setAppPrivateKey(checkIsEmpty(jsonArray.getJSONObject(i), PARAM_appPrivateKey));
                        pay.setAppPublicKey(checkIsEmpty(jsonArray.getJSONObject(i), PARAM_appPublicKey));
                        pay.setBizContent(checkIsEmpty(jsonArray.getJSONObject(i), PARAM_bizContent));
                        pay.setNotifyUrl(checkIsEmpty(jsonArray.getJSONObject(i), PARAM_notifyUrl));
                        tempList.add(pay);
                    }
                    rspInfo.paramArrayList.addAll(tempList);
                }
            } else {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }




        }catch(Exception ex){
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AliPayRspinfo"+ ex.getMessage());
        }

        return rspInfo;
    }
}
