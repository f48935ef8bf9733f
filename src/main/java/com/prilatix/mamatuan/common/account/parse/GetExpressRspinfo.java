/*
 * Parses the logistics reply for an order: the order number plus an expressList in which each
 * parcel carries its own list of status/time entries. Parcels and their tracking steps are built
 * in nested loops into local lists. These are copied into expresses only after every parcel is
 * read, so a failure part way through leaves expresses empty. Errors from the JSON library set
 * errorCode 3 and are logged.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Express;
import com.prilatix.mamatuan.common.bean.ExpressItem;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取物流信息接口
 */

public class GetExpressRspinfo extends JsonRspInfo {

    public String orderNo;//订单号
    /**
     * Filled only on a "Y" flag with a non-empty expressList.
     */
    public ArrayList<Express> expresses = new ArrayList<>();


    public static GetExpressRspinfo parseJson(String jsonData) {
        GetExpressRspinfo rspinfo = new GetExpressRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");
            if ("Y".equals(rspinfo.Flag)) {
                rspinfo.orderNo=checkIsEmpty(jsonObject,"orderNo");
                // A "Y" reply without expressList throws here, leaving orderNo set but expresses
                // empty.
                JSONArray jsonArray=jsonObject.getJSONArray("expressList");
                if(jsonArray!=null&&jsonArray.length()>0){
                    ArrayList<Express> expressArrayList = new ArrayList<>();
                    for(int i=0;i<jsonArray.length();i++){
                        Express express =new Express();
                        express.setExpressNo(checkIsEmpty(jsonArray.getJSONObject(i),"expressNo"));
                        express.setExpressCompany(checkIsEmpty(jsonArray.getJSONObject(i),"expressCompany"));
                        express.setDeliverystatus(checkIsEmpty(jsonArray.getJSONObject(i),"deliverystatus"));

                        // Each parcel must carry a list key. A missing one throws and ends the
                        // whole parse, discarding parcels already read.
                        JSONArray jsonArray_list=jsonArray.getJSONObject(i).getJSONArray("list");
                        if(jsonArray_list!=null&&jsonArray_list.length()>0) {
                            ArrayList<ExpressItem> arrayList =new ArrayList<>();

                            for (int j=0;j<jsonArray_list.length();j++){
                                ExpressItem expressItem =new ExpressItem();
                                expressItem.setStatus(checkIsEmpty(jsonArray_list.getJSONObject(j),"status"));
                                expressItem.setTime(checkIsEmpty(jsonArray_list.getJSONObject(j),"time"));
                                arrayList.add(expressItem);
                            }
                             // Only called when the parcel has at least one step. For "list": []
                             // the Express keeps whatever list it already had.
                             express.setArrayList(arrayList);
                        }
                        expressArrayList.add(express);
                    }
                    rspinfo.expresses.addAll(expressArrayList);
                }
            }

        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAddressCodeRspinfo"+e.getMessage());
        }
        return rspinfo;
    }


}
