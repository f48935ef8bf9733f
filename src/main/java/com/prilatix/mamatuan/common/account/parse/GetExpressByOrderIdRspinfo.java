/*
 * Reads the delivery details of a placed order from a flag/msg reply into one Delivery bean. When
 * flag is "Y", only the first element of deliveryList is used and any later elements are ignored.
 * The bean is attached even when flag is not "Y", so a failed reply is recognised by Flag rather
 * than by a null delivery.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Delivery;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 已下单配送情况明细
 */

public class GetExpressByOrderIdRspinfo extends JsonRspInfo {

    public Delivery delivery;

    public static GetExpressByOrderIdRspinfo parseJson(String jsonData) {
        GetExpressByOrderIdRspinfo rspinfo = new GetExpressByOrderIdRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");
            Delivery delivery=new Delivery();
            if ("Y".equals(rspinfo.Flag)) {
                // With flag "Y", a missing deliveryList makes getJSONArray throw. In that case
                // delivery stays null and errorCode becomes 3.
                JSONArray jsonArray =jsonObject.getJSONArray("deliveryList");
                if(jsonArray!=null&&jsonArray.length()>0) {
                    delivery.setCreateBy(checkIsEmpty(jsonArray.getJSONObject(0),"createBy"));
                    delivery.setCreateDate(checkIsEmpty(jsonArray.getJSONObject(0),"createDate"));
                    delivery.setDelFlag(checkIsEmpty(jsonArray.getJSONObject(0),"delFlag"));
                    delivery.setExpressCompany(checkIsEmpty(jsonArray.getJSONObject(0),"expressCompany"));
                    delivery.setExpressNo(checkIsEmpty(jsonArray.getJSONObject(0),"expressNo"));
                    delivery.setId(checkIsEmpty(jsonArray.getJSONObject(0),"id"));
                    delivery.setManagerAccount(checkIsEmpty(jsonArray.getJSONObject(0),"managerAccount"));
                    delivery.setOrderId(checkIsEmpty(jsonArray.getJSONObject(0),"orderId"));
                    delivery.setUpdateBy(checkIsEmpty(jsonArray.getJSONObject(0),"updateBy"));
                    delivery.setUpdateDate(checkIsEmpty(jsonArray.getJSONObject(0),"updateDate"));
                }
            }
            // Skipped only when an exception is thrown above. Otherwise delivery is set, and it is
            // blank for a non-"Y" flag or an empty list.
            rspinfo.delivery=delivery;
        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAddressCodeRspinfo"+e.getMessage());
        }
        return rspinfo;
    }


}
