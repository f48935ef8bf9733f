/*
 * Parses a JSON reply whose list array holds type records into AfterBigType beans stored in
 * afterBigTypes. parseJson reads flag and msg, then copies each object in list field by field
 * through checkIsEmpty. It does this without checking flag, so the flag value never changes
 * errorCode here. Exceptions set errorCode to 3 and are logged.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.AfterBigType;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAfterBigTypeRspinfo extends JsonRspInfo {
    /**
     * Left empty when list is missing, JSON null or empty. This field alone does not tell those
     * cases apart.
     */
    public ArrayList<AfterBigType> afterBigTypes = new ArrayList<>();

    public static GetAfterBigTypeRspinfo parseJson(String json) {
        GetAfterBigTypeRspinfo rspinfo = new GetAfterBigTypeRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            rspinfo.Flag = object.getString("flag");
            rspinfo.msg = object.getString("msg");
            // isNull is true both for an absent key and for an explicit null, so neither raises an
            // exception or sets errorCode.
            if (!object.isNull("list")) {
                JSONArray listADS = object.getJSONArray("list");
                // Results are staged here and added in one step after the loop, so a failure on
                // any element leaves afterBigTypes empty.
                ArrayList<AfterBigType> arrayList = new ArrayList<>();
                if (listADS != null && listADS.length() > 0) {
                    for (int i = 0; i < listADS.length(); i++) {
                        AfterBigType content = new AfterBigType();
                        content.setCode(checkIsEmpty(listADS.getJSONObject(i), "code"));
                        content.setCreateBy(checkIsEmpty(listADS.getJSONObject(i), "createBy"));
                        content.setCreateDate(checkIsEmpty(listADS.getJSONObject(i), "createDate"));
                        content.setDelFlag(checkIsEmpty(listADS.getJSONObject(i), "delFlag"));
                        content.setId(checkIsEmpty(listADS.getJSONObject(i), "id"));
                        content.setId(checkIsEmpty(listADS.getJSONObject(i), "id"));
                        content.setName(checkIsEmpty(listADS.getJSONObject(i), "name"));
                        content.setParentId(checkIsEmpty(listADS.getJSONObject(i), "parentId"));
                        content.setParentIds(checkIsEmpty(listADS.getJSONObject(i), "parentIds"));
                        content.setRemarks(checkIsEmpty(listADS.getJSONObject(i), "remarks"));
                        content.setSort(checkIsEmpty(listADS.getJSONObject(i), "sort"));
                        content.setStatus(checkIsEmpty(listADS.getJSONObject(i), "status"));
                        content.setType(checkIsEmpty(listADS.getJSONObject(i), "type"));
                        content.setUpdateBy(checkIsEmpty(listADS.getJSONObject(i), "updateBy"));
                        content.setUpdateDate(checkIsEmpty(listADS.getJSONObject(i), "updateDate"));
                        arrayList.add(content);
                    }
                    rspinfo.afterBigTypes.addAll(arrayList);
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing flag or msg, or a list element that is not an object all
            // end here.
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAfterBigTypeRspinfo" + e.getMessage());
        }
        return rspinfo;

    }
}
