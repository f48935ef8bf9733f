/*
 * Parses a region reply and writes its province, city and area tree into the local database
 * through the LitePal model classes, not into fields of the result. The payload sits under msg,
 * whose type and method must pass checkType and checkMethod before param is read. When param's
 * errorCode is 0, the code walks provinces, their cities and their areas, saving each as it goes.
 * A non-zero errorCode copies param's message into errorMsg. A failed check or any exception sets
 * errorCode to 3.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.save.litepal.Area;
import com.prilatix.mamatuan.common.save.litepal.City;
import com.prilatix.mamatuan.common.save.litepal.Province;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAreaCodeRspinfo extends JsonRspInfo {

    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "getAreaCode";

    public static final String PARAM_isFirstLogin = "isFirstLogin";

    public static final String PARAM_cookie = "cookies";

    public static GetAreaCodeRspinfo parseJson(String json) {
        GetAreaCodeRspinfo rspinfo = new GetAreaCodeRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            // Here msg is an object holding type, method and param. getJSONObject throws when it
            // is a plain string, which ends in errorCode 3.
            JSONObject msgJson = object.getJSONObject("msg");
            rspinfo.type = msgJson.getInt("type");
            rspinfo.method = msgJson.getString("method");
            if (checkType(rspinfo.type, TYPE_VALUE) && checkMethod(rspinfo.method, METHOD_VALUE)) {
                JSONObject paramJson = msgJson.getJSONObject("param");
                // The reply's own errorCode overwrites the field, so 0 means success and any other
                // value is passed on to the caller.
                rspinfo.errorCode = paramJson.getInt("errorCode");
                if (rspinfo.errorCode == 0) {
                    // every province, city and area is saved to the local database as it is parsed
                    JSONArray provinceArray = paramJson.getJSONArray("provinceList");
                    if (provinceArray != null && provinceArray.length() > 0) {
                        for (int i = 0; i < provinceArray.length(); i++) {
                            Province province = new Province();
                            String provinceCode = provinceArray.getJSONObject(i).getString("provinceCode");
                            String province_name = provinceArray.getJSONObject(i).getString("provinceName");
                            JSONArray cityArray = provinceArray.getJSONObject(i).getJSONArray("cityList");
                            ArrayList<City> cityList = new ArrayList<>();
                            // Every nested key is read with getString or getJSONArray, which throw
                            // when absent, so one city without areaList aborts the whole parse.
                            for (int j = 0; j < cityArray.length(); j++) {
                                City city = new City();
                                String city_provinceCode = cityArray.getJSONObject(j).getString("provinceCode");
                                String city_name = cityArray.getJSONObject(j).getString("cityName");
                                String city_cityCode = cityArray.getJSONObject(j).getString("cityCode");
                                JSONArray areaArray = cityArray.getJSONObject(j).getJSONArray("areaList");
                                ArrayList<Area> areaList = new ArrayList<>();
                                for (int k = 0; k < areaArray.length(); k++) {
                                    Area area = new Area();
                                    String area_provinceCode = areaArray.getJSONObject(k).getString("provinceCode");
                                    String area_areaName = areaArray.getJSONObject(k).getString("areaName");
                                    String area_areaCode = areaArray.getJSONObject(k).getString("areaCode");
                                    String area_cityCode = areaArray.getJSONObject(k).getString("cityCode");
                                    area.setAreaCode(area_areaCode);
                                    area.setAreaName(area_areaName);
                                    area.setCityCode(area_cityCode);
                                    area.setProvinceCode(area_provinceCode);
                                    // The Area is linked to a City that has not been saved yet.
                                    // That city's own fields are filled only after this area loop
                                    // ends.
                                    area.setCity(city);
                                    // Saves run bottom-up. For 2 provinces with 3 cities each and
                                    // 4 areas per city, this line runs 24 times, city.save runs 6
                                    // times and province.save twice, each area before its city and
                                    // each city before its province.
                                    area.save();
                                    areaList.add(area);
                                }
                                city.setCityCode(city_cityCode);
                                city.setProvinceCode(city_provinceCode);
                                city.setAreaList(areaList);
                                city.setCityName(city_name);
                                city.setProvince(province);
                                city.save();
                                province.getCityList().add(city);
                            }
                            province.setProvinceCode(provinceCode);
                            province.setProvinceName(province_name);
                            province.save();
                        }

                    }
                } else {
                    // A missing or null message leaves errorMsg explicitly null.
                    if (!paramJson.isNull("message")) {
                        rspinfo.errorMsg = paramJson.getString("message");
                    } else {
                        rspinfo.errorMsg = null;
                    }
                }

            } else {
                rspinfo.errorCode = 3;
            }

        } catch (Exception e) {
            // Rows saved before the exception stay in place, since nothing here rolls them back,
            // so a reply that fails halfway leaves part of the tree stored.
            rspinfo.errorCode = 3;
            LogUtils.errors("AppLoginRspinfo" + e.getMessage());
        }
        return rspinfo;
    }

}
