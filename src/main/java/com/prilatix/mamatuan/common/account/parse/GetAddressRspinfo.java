/*
 * Turns an address-list JSON reply into Address beans held in addressArrayList. parseJson reads
 * the top-level flag and msg. Only when flag equals "Y" does it walk the addresses array, copying
 * each key named by a PARAM_ constant into a new Address through checkIsEmpty. Any other flag, or
 * any exception, sets errorCode to 3, and the exception path also logs its message. The list stays
 * empty unless every entry parsed.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAddressRspinfo extends JsonRspInfo {

    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "getAddress";

    /**
     * Key of the array that holds one JSON object per address.
     */
    public static final String PARAM_addresses = "addresses";

    /**
     * id, userId,  name, email, mobile, countryCode, provinceCode, cityCode, areaCode, detailAddress, postCode, selected, isCustomer
     * provinceName,cityName,areaName
     */
    public static final String PARAM_id = "id";
    public static final String PARAM_userId = "userId";
    public static final String PARAM_name = "name";
    public static final String PARAM_email = "email";
    public static final String PARAM_mobile = "mobile";
    public static final String PARAM_countryCode = "countryCode";
    public static final String PARAM_provinceCode = "provinceCode";
    public static final String PARAM_cityCode = "cityCode";
    public static final String PARAM_areaCode = "areaCode";
    public static final String PARAM_detailAddress = "detailAddress";
    public static final String PARAM_postCode = "postCode";
    public static final String PARAM_selected = "selected";
    public static final String PARAM_isCustomer = "isCustomer";
    public static final String PARAM_provinceName = "provinceName";
    public static final String PARAM_cityName = "cityName";
    public static final String PARAM_areaName = "areaName";

    /**
     * Starts empty. A reply with flag "Y" and an empty addresses array leaves it empty without
     * setting errorCode.
     */
    public ArrayList<Address> addressArrayList = new ArrayList<>();

    public static GetAddressRspinfo parseJson(String json) {
        GetAddressRspinfo rspinfo = new GetAddressRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            rspinfo.Flag = object.getString("flag");
            rspinfo.msg = object.getString("msg");
            // Only the exact string "Y" counts as success. For example, "N" skips the array and
            // sets errorCode to 3 while keeping the msg already read.
            if ("Y".equals(rspinfo.Flag)) {
                // getJSONArray throws when addresses is missing or not an array, which lands in
                // the catch block with errorCode 3.
                JSONArray addressArray = object.getJSONArray(PARAM_addresses);
                if (addressArray != null && addressArray.length() > 0) {
                    // Entries collect in this local list and are copied into addressArrayList only
                    // after the loop. If entry 3 of 5 fails, neither of the first two reaches the
                    // result.
                    ArrayList<Address> arrayList = new ArrayList<>();
                    for (int i = 0; i < addressArray.length(); i++) {
                        Address address = new Address();
                        address.setId(checkIsEmpty(addressArray.getJSONObject(i), PARAM_id));
                        address.setUserId(checkIsEmpty(addressArray.getJSONObject(i), PARAM_userId));
                        address.setName(checkIsEmpty(addressArray.getJSONObject(i), PARAM_name));
                        address.setEmail(checkIsEmpty(addressArray.getJSONObject(i), PARAM_email));
                        address.setMobile(checkIsEmpty(addressArray.getJSONObject(i), PARAM_mobile));
                        address.setCountryCode(checkIsEmpty(addressArray.getJSONObject(i), PARAM_countryCode));
                        address.setProvinceCode(checkIsEmpty(addressArray.getJSONObject(i), PARAM_provinceCode));
                        address.setCityCode(checkIsEmpty(addressArray.getJSONObject(i), PARAM_cityCode));
                        address.setAreaCode(checkIsEmpty(addressArray.getJSONObject(i), PARAM_areaCode));
                        address.setDetailAddress(checkIsEmpty(addressArray.getJSONObject(i), PARAM_detailAddress));
                        address.setPostCode(checkIsEmpty(addressArray.getJSONObject(i), PARAM_postCode));
                        address.setSelected(checkIsEmpty(addressArray.getJSONObject(i), PARAM_selected));
                        address.setIsCustomer(checkIsEmpty(addressArray.getJSONObject(i), PARAM_isCustomer));
                        address.setProvinceName(checkIsEmpty(addressArray.getJSONObject(i), PARAM_provinceName));
                        address.setCityName(checkIsEmpty(addressArray.getJSONObject(i), PARAM_cityName));
                        address.setAreaName(checkIsEmpty(addressArray.getJSONObject(i), PARAM_areaName));
                        arrayList.add(address);
                    }
                    rspinfo.addressArrayList.addAll(arrayList);

                }
            } else {
                rspinfo.errorCode = 3;
            }

        } catch (Exception e) {
            // Reached for malformed JSON, a missing flag or msg, a missing addresses array when
            // flag is "Y", or an array element that is not an object. The log prefix is a fixed
            // string followed by the exception message.
            rspinfo.errorCode = 3;
            LogUtils.errors("GetProductsRspinfo" + e.getMessage());
        }
        return rspinfo;
    }

}
