/*
 * Turns the xiaofeiList array of a refund-detail reply into TuiKuanInfo objects, each filled from
 * eleven keys through checkIsEmpty. On flag "Y", a null or missing xiaofeiList returns early with
 * the initial empty tuiKuanInfos. Otherwise the entries are collected in a local list and appended
 * to the field only after the whole loop succeeds. A non-Y flag sets no error code, and any
 * exception sets error code 3 while tuiKuanInfos stays empty.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.TuiKuanInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryRefundDetailRspinfo extends JsonRspInfo {
    public ArrayList<TuiKuanInfo> tuiKuanInfos = new ArrayList<>();
    /**
     * Keys read from each element of xiaofeiList. They are private and not final, so only this
     * class can change them.
     */
    private static String PARAM_xiaofeiList = "xiaofeiList";
    private static String PARAM_businessNo = "businessNo";
    private static String PARAM_updateDate = "updateDate";
    private static String PARAM_userId = "userId";
    private static String PARAM_paymentDesc = "paymentDesc";
    private static String PARAM_payFlag = "payFlag";
    private static String PARAM_amount = "amount";
    private static String PARAM_delFlag = "delFlag";
    private static String PARAM_id = "id";
    private static String PARAM_createDate = "createDate";
    private static String PARAM_createBy = "createBy";
    private static String PARAM_updateBy = "updateBy";
    public static QueryRefundDetailRspinfo parseJson(String jsonData) {
        QueryRefundDetailRspinfo rspInfo = new QueryRefundDetailRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case returns with an empty list instead of reaching getJSONArray, which would
                // throw.
                if(jObject.isNull(PARAM_xiaofeiList)){
                    return rspInfo;
                }
                ArrayList<TuiKuanInfo> list = new ArrayList<> ();
                JSONArray jArray = jObject.getJSONArray(PARAM_xiaofeiList);
                if(jArray != null && jArray.length() > 0){
                    for(int i = 0;i < jArray.length();i ++){
                        TuiKuanInfo info = new TuiKuanInfo();
                        // optJSONObject returns null instead of throwing when the element is not
                        // an object, and checkIsEmpty then receives that null.
                        info.setAmount(checkIsEmpty(jArray.optJSONObject(i),PARAM_amount));
                        info.setBusinessNo(checkIsEmpty(jArray.optJSONObject(i),PARAM_businessNo));
                        info.setCreateBy(checkIsEmpty(jArray.optJSONObject(i),PARAM_createBy));
                        info.setCreateDate(checkIsEmpty(jArray.optJSONObject(i),PARAM_createDate));
                        info.setDelFlag(checkIsEmpty(jArray.optJSONObject(i),PARAM_delFlag));
                        info.setId(checkIsEmpty(jArray.optJSONObject(i),PARAM_id));
                        info.setPayFlag(checkIsEmpty(jArray.optJSONObject(i),PARAM_payFlag));
                        info.setPaymentDesc(checkIsEmpty(jArray.optJSONObject(i),PARAM_paymentDesc));
                        info.setUpdateBy(checkIsEmpty(jArray.optJSONObject(i),PARAM_updateBy));
                        info.setUpdateDate(checkIsEmpty(jArray.optJSONObject(i),PARAM_updateDate));
                        info.setUserId(checkIsEmpty(jArray.optJSONObject(i),PARAM_userId));
                        list.add(info);
                    }
                    // Appends to the field's initial empty list. Because each call builds a new
                    // instance, the result equals this reply's entries; for example, two elements
                    // give two TuiKuanInfo objects.
                    rspInfo.tuiKuanInfos.addAll(list);

                }
            }
        }catch (Exception e){
            rspInfo.errorCode = 3;
            LogUtils.errors("QueryRefundDetailRspinfo"+e.getMessage());
        }


        return rspInfo;
    }


}
