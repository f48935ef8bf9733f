/*
 * Parses the reply for the charge QR code request, whose envelope differs from the flag/msg style:
 * a msg object carries type, method and a param object. The reply is accepted only when type
 * matches TYPE_VALUE and method matches METHOD_VALUE. Then param.errorCode decides between two
 * paths: reading the paging values and charge records, or reading an error message. A mismatched
 * envelope or any thrown exception sets errorCode 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Charge;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获得充值二维码
 */

public class GetChargeQRCodeRspinfo extends JsonRspInfo {
    //type
    public static final int TYPE_VALUE = 4;
    //method
    public static final String METHOD_VALUE = "getChargeQRCode";
    //param
    public static final String PARAM_page= "page";//第几页
    public static final String PARAM_pageSize= "pageSize";//每页多少行
    public static final String PARAM_items= "items";//充值记录列表
    public static final String PARAM_items_no= "no";//充值号
    public static final String PARAM_items_mode= "mode";//充值方式
    public static final String PARAM_items_amount= "amount";//金额
    public static final String PARAM_items_status= "status";//状态
    /**
     * Set to null, not left empty, when param has no items key or items is JSON null. An empty
     * items array leaves it as an empty list, so callers must handle both null and empty.
     */
    public ArrayList<Charge> itemsList=new ArrayList<>();
    public String page;
    public String pageSize;



    public static GetChargeQRCodeRspinfo parseJson(String jsonData) {
        GetChargeQRCodeRspinfo rspinfo = new GetChargeQRCodeRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            JSONObject msg = jsonObject.getJSONObject("msg");
            rspinfo.type = msg.getInt("type");
            rspinfo.method = msg.getString("method");
            if (checkType(rspinfo.type, TYPE_VALUE) && checkMethod(rspinfo.method, METHOD_VALUE)) {
                JSONObject param = msg.getJSONObject("param");
                // Here errorCode comes from the server. 0 means success; any other value routes to
                // the message branch.
                rspinfo.errorCode = param.getInt("errorCode");
                if (rspinfo.errorCode == 0) {
                    rspinfo.page =checkIsEmpty(param,PARAM_page);
                    rspinfo.pageSize =checkIsEmpty(param,PARAM_pageSize);
                    if(param.isNull(PARAM_items)){
                        rspinfo.itemsList = null;
                    }else{
                        JSONArray items =param.getJSONArray(PARAM_items);
                        if (items != null && items.length() > 0) {
                            ArrayList<Charge> chargeArrayList = new ArrayList<Charge>();
                            for (int i = 0; i < items.length(); i++) {
                                Charge charge=new Charge();
                                // These fields use getString directly rather than checkIsEmpty. A
                                // charge entry missing any of no, mode, amount or status throws,
                                // and the whole parse ends with errorCode 3.
                                charge.setNo(items.getJSONObject(i).getString(PARAM_items_no));
                                charge.setMode(items.getJSONObject(i).getString(PARAM_items_mode));
                                charge.setAmount(items.getJSONObject(i).getString(PARAM_items_amount));
                                charge.setStatus(items.getJSONObject(i).getString(PARAM_items_status));
                                chargeArrayList.add(charge);
                            }
                            // Reached only when items is a non-null array, so itemsList is still
                            // the initial list at this point.
                            rspinfo.itemsList.addAll(chargeArrayList);
                        }
                    }
                } else {
                    // errorMsg ends up null both when message is absent and when it is JSON null.
                    if(param.isNull("message")) {
                        rspinfo.errorMsg = null;
                    }else {
                        rspinfo.errorMsg = param.getString("message");
                    }
                }
            } else {
                // 3 marks a reply whose type or method does not match this request, so param is
                // never read.
                rspinfo.errorCode = 3;
            }

        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetChargeQRCodeRspinfo"+e.getMessage());
        }
        return rspinfo;
    }


}
