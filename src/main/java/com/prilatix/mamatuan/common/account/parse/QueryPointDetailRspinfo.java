/*
 * Turns the reply's pointList array into Point objects, one per element, each filled from eleven
 * keys through checkIsEmpty. points starts as an empty list; a "Y" reply replaces it with the
 * freshly built list, which is empty when pointList has no elements. A non-Y flag changes nothing
 * beyond Flag and msg. An exception sets error code 3, and points keeps its initial empty list.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Point;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryPointDetailRspinfo extends JsonRspInfo {
    /**
     * Initialised empty so that a failed or non-Y parse still returns a list, because parseJson
     * only ever replaces it with another non-null list.
     */
    public ArrayList<Point> points = new ArrayList<> ();

    public static QueryPointDetailRspinfo parseJson(String jsonData) {
        QueryPointDetailRspinfo rspInfo = new QueryPointDetailRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                // A missing pointList key throws here and ends in error code 3, whereas the refund
                // parser checks isNull before reading its array.
                JSONArray jArray = jObject.getJSONArray("pointList");
                ArrayList<Point> list = new ArrayList<>();
                if (jArray != null && jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i ++){
                        Point point = new Point();
                        point.setBusinessNo(checkIsEmpty(jArray.getJSONObject(i),"businessNo"));
                        point.setCreateBy(checkIsEmpty(jArray.getJSONObject(i),"createBy"));
                        point.setCreateDate(checkIsEmpty(jArray.getJSONObject(i),"createDate"));
                        point.setDelFlag(checkIsEmpty(jArray.getJSONObject(i),"delFlag"));
                        point.setId(checkIsEmpty(jArray.getJSONObject(i),"id"));
                        point.setPayFlag(checkIsEmpty(jArray.getJSONObject(i),"payFlag"));
                        point.setPoint(checkIsEmpty(jArray.getJSONObject(i),"point"));
                        point.setPointType(checkIsEmpty(jArray.getJSONObject(i),"pointType"));
                        point.setUpdateBy(checkIsEmpty(jArray.getJSONObject(i),"updateBy"));
                        point.setUpdateDate(checkIsEmpty(jArray.getJSONObject(i),"updateDate"));
                        point.setUserId(checkIsEmpty(jArray.getJSONObject(i),"userId"));
                        list.add(point);
                    }
                }
                // Replaces the field rather than appending, so the result holds exactly this
                // reply's elements; for example, three array elements give three Points.
                rspInfo.points = list;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("QueryPointDetailRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
