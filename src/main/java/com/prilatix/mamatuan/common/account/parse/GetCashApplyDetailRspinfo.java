/*
 * Turns the JSON reply of a cash-withdrawal application query into a list of TiXianInfo beans.
 * parseJson builds a new response object and copies the top-level flag and msg. Only when flag is
 * "Y" and a list is present does it walk each array entry, reading that entry's fields through
 * checkIsEmpty with the PARAM_ keys. Any exception from the JSON library ends the parse: errorCode
 * is set to 3, the message is logged, and the partly filled object is still returned.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.TiXianInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现申请明細接口
 */

public class GetCashApplyDetailRspinfo extends JsonRspInfo {

    /**
     * Key of the top-level array. Each element is one application record, read with the keys
     * below.
     */
    public static final String PARAM_list = "list";
    public static final String PARAM_auditStatus="auditStatus";
    public static final String PARAM_auditTime="auditTime";
    public static final String PARAM_auditUserId="auditUserId";
    public static final String PARAM_cashMode="cashMode";
    public static final String PARAM_cashQuantity="cashQuantity";
    public static final String PARAM_createBy="createBy";
    public static final String PARAM_createDate="createDate";
    public static final String PARAM_delFlag="delFlag";
    public static final String PARAM_failMsg="failMsg";
    public static final String PARAM_id="id";
    public static final String PARAM_transferStatus="transferStatus";
    public static final String PARAM_updateBy="updateBy";
    public static final String PARAM_updateDate="updateDate";
    public static final String PARAM_userId="userId";
    public static final String PARAM_statusName="statusName";//状态名称


    /**
     * Starts empty. It stays empty when flag is not "Y", when list is absent or JSON null, or when
     * parsing throws.
     */
    public ArrayList<TiXianInfo> tiXianInfos = new ArrayList<>();


    /**
     * Always returns a new object, never null. Callers tell success from failure by Flag and
     * errorCode.
     */
    public static GetCashApplyDetailRspinfo parseJson(String jsonData) {
        GetCashApplyDetailRspinfo rspinfo = new GetCashApplyDetailRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);

            // getString throws if flag or msg is missing, so such a reply goes straight to the
            // catch with errorCode 3.
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");

            if ("Y".equals(rspinfo.Flag)) {
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves tiXianInfos empty without an error.
                if(!(jsonObject.isNull(PARAM_list) )){
                    JSONArray jsonObjectArray=  jsonObject.getJSONArray(PARAM_list);
                    ArrayList<TiXianInfo> arrayList =new ArrayList<>();
                    // Records are collected in a local list and copied in only after the loop. If
                    // the third of five entries throws, tiXianInfos ends up empty rather than
                    // holding two records.
                    for (int i=0;i<jsonObjectArray.length();i++){
                        TiXianInfo tiXianInfo = new TiXianInfo();
                        tiXianInfo.setAuditStatus(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_auditStatus));
                        tiXianInfo.setAuditTime(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_auditTime));
                        tiXianInfo.setAuditUserId(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_auditUserId));
                        tiXianInfo.setCashMode(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_cashMode));
                        tiXianInfo.setCashQuantity(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_cashQuantity));
                        tiXianInfo.setCreateBy(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_createBy));

                        tiXianInfo.setCreateDate(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_createDate));
                        tiXianInfo.setDelFlag(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_delFlag));
                        // statusName is not on the record itself but in its nested ext object.
                        // getJSONObject throws when ext is missing, which aborts the whole parse.
                        tiXianInfo.setStatusName(checkIsEmpty(jsonObjectArray.getJSONObject(i).getJSONObject("ext"),PARAM_statusName));
                        tiXianInfo.setFailMsg(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_failMsg));
                        tiXianInfo.setId(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_id));
                        tiXianInfo.setTransferStatus(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_transferStatus));
                        tiXianInfo.setUpdateBy(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_updateBy));
                        tiXianInfo.setUpdateDate(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_updateDate));
                        tiXianInfo.setUserId(checkIsEmpty(jsonObjectArray.getJSONObject(i),PARAM_userId));


                        arrayList.add(tiXianInfo);
                    }
                    rspinfo.tiXianInfos.addAll(arrayList);
                }

            }

        } catch (Exception e) {
            // 3 is the code the other parsers here use for a reply that could not be read.
            rspinfo.errorCode = 3;
            LogUtils.errors("GetCashApplyDetailRspinfo"+e.getMessage());
        }
        return rspinfo;
    }


}
