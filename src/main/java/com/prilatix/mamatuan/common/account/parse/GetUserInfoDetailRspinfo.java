/*
 * Reads a user's profile fields from the top level of the reply into a UserInfoDetail bean. A "Y"
 * flag fills and publishes the bean; any other flag, or an exception while parsing, sets errorCode
 * 3 and leaves userInfoDetail null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.UserInfoDetail;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetUserInfoDetailRspinfo extends JsonRspInfo {

    /**
     * Null unless the flag is "Y" and every field read succeeded.
     */
    public UserInfoDetail userInfoDetail;

    public static GetUserInfoDetailRspinfo parseJson(String json) {
        GetUserInfoDetailRspinfo getUserInfoDetailRspinfo=new GetUserInfoDetailRspinfo();

        try{
            JSONObject js=new JSONObject(json);
            getUserInfoDetailRspinfo.Flag=js.getString("flag");
            getUserInfoDetailRspinfo.msg=js.getString("msg");
            if ("Y".equals(getUserInfoDetailRspinfo.Flag)){
                UserInfoDetail userInfoDetail=new UserInfoDetail();

                // The fields sit beside flag and msg at the top level, not in a nested object; the
                // agentNo value goes into setAagentNo.
                userInfoDetail.setAagentNo(checkIsEmpty(js,"agentNo"));
                userInfoDetail.setAlipayAccount(checkIsEmpty(js,"alipayAccount"));
                userInfoDetail.setIdNo(checkIsEmpty(js,"idNo"));
                userInfoDetail.setImgUrl(checkIsEmpty(js,"imgUrl"));
                userInfoDetail.setMobile(checkIsEmpty(js,"mobile"));
                userInfoDetail.setUserName(checkIsEmpty(js,"userName"));
                userInfoDetail.setWxAccount(checkIsEmpty(js,"wxAccount"));

                getUserInfoDetailRspinfo.userInfoDetail=userInfoDetail;

            }else {
                // Non-"Y" replies count as errors here, with msg kept for display.
                getUserInfoDetailRspinfo.errorCode=3;
            }
        }catch (Exception e){
            getUserInfoDetailRspinfo.errorCode=3;
            LogUtils.errors("GetUserQrCodeRspinfo"+e.getMessage());
        }
        return getUserInfoDetailRspinfo;
    }
}
