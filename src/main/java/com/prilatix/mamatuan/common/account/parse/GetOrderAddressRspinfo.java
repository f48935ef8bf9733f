/*
 * Reads the agent's default address from a flag/msg reply whose address fields sit at the top
 * level beside flag. When flag is "Y", each field goes through checkIsEmpty into a new Address.
 * Otherwise address stays null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

/*
 * 获取代理商的默认地址
 */

public class GetOrderAddressRspinfo extends JsonRspInfo {

    /**
     * Null unless flag is "Y" and every address read succeeded, so callers must check it before
     * use.
     */
    public Address address;


    public static GetOrderAddressRspinfo parseJson(String jsonData) {
        GetOrderAddressRspinfo rspinfo = new GetOrderAddressRspinfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            rspinfo.Flag =  jsonObject.getString("flag");
            rspinfo.msg = jsonObject.getString("msg");
            if ("Y".equals(rspinfo.Flag)) {
                Address address=new Address();
                address.setAreaCode(checkIsEmpty(jsonObject,"areaCode"));
                address.setCityCode(checkIsEmpty(jsonObject,"cityCode"));
                address.setDetailAddress(checkIsEmpty(jsonObject,"detailAddress"));
                // Reads the same top-level flag key that set Flag above, so on this path it is
                // taken from the "Y" status value.
                address.setFlag(checkIsEmpty(jsonObject,"flag"));
                address.setMobile(checkIsEmpty(jsonObject,"mobile"));
                address.setName(checkIsEmpty(jsonObject,"name"));
                address.setPostCode(checkIsEmpty(jsonObject,"postCode"));
                address.setProvinceCode(checkIsEmpty(jsonObject,"provinceCode"));
                rspinfo.address=address;
            }

        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetOrderAddressRspinfo"+e.getMessage());
        }
        return rspinfo;
    }




}
