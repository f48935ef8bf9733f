/*
 * Parses a reply with top-level isJudge and judgeFlag values and a leaveList array into LeaveInfo
 * beans. flag and msg are read first, then the two judge fields, and finally each leaveList object
 * is copied key by key through checkIsEmpty. Its headImg is taken from that object's nested ext
 * object. No flag check gates the list, and any exception sets errorCode to 3 and is logged.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.LeaveInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAfterMessagerRspinfo extends JsonRspInfo {

    public ArrayList<LeaveInfo> leaveInfos = new ArrayList<>();

    /**
     * Both judge fields are read before the list, so they stay set even when a later list entry
     * fails.
     */
    public String judgeFlag;
    public String isJudge;

    public static GetAfterMessagerRspinfo parseJson(String json) {
        GetAfterMessagerRspinfo rspinfo = new GetAfterMessagerRspinfo();
        try {
            JSONObject object = new JSONObject(json);
            rspinfo.Flag = object.getString("flag");
            rspinfo.msg = object.getString("msg");
            rspinfo.isJudge = checkIsEmpty(object, "isJudge");
            rspinfo.judgeFlag = checkIsEmpty(object, "judgeFlag");
            // An absent or null leaveList skips parsing and leaves leaveInfos empty with no error.
            if (!object.isNull("leaveList")) {
                JSONArray listADS = object.getJSONArray("leaveList");
                ArrayList<LeaveInfo> arrayList = new ArrayList<>();
                if (listADS != null && listADS.length() > 0) {
                    for (int i = 0; i < listADS.length(); i++) {
                        LeaveInfo content = new LeaveInfo();
                        content.setAfterSalesId(checkIsEmpty(listADS.getJSONObject(i), "afterSalesId"));
                        content.setContent(checkIsEmpty(listADS.getJSONObject(i), "content"));
                        content.setContentType(checkIsEmpty(listADS.getJSONObject(i), "contentType"));
                        content.setCreateBy(checkIsEmpty(listADS.getJSONObject(i), "createBy"));
                        content.setCreateDate(checkIsEmpty(listADS.getJSONObject(i), "createDate"));
                        content.setDelFlag(checkIsEmpty(listADS.getJSONObject(i), "delFlag"));
                        // getJSONObject throws when ext is missing or not an object. One entry
                        // without ext therefore fails the whole parse and discards every entry,
                        // since none are added until after the loop.
                        content.setHeadImg(checkIsEmpty(listADS.getJSONObject(i).getJSONObject("ext"), "headImg"));
                        content.setId(checkIsEmpty(listADS.getJSONObject(i), "id"));
                        content.setItemId(checkIsEmpty(listADS.getJSONObject(i), "itemId"));
                        content.setSender(checkIsEmpty(listADS.getJSONObject(i), "sender"));
                        content.setUpdateBy(checkIsEmpty(listADS.getJSONObject(i), "updateBy"));
                        content.setUpdateDate(checkIsEmpty(listADS.getJSONObject(i), "updateDate"));
                        arrayList.add(content);
                    }
                    rspinfo.leaveInfos.addAll(arrayList);
                }
            }
        } catch (Exception e) {
            rspinfo.errorCode = 3;
            LogUtils.errors("GetAfterBigTypeRspinfo" + e.getMessage());
        }
        return rspinfo;
    }

}
