/*
 * Parses a reply that carries eight user fields at its top level into a fresh User object. After
 * flag and msg are read, a "Y" flag fills the User through checkIsEmpty using the PARAM_ keys. Any
 * other flag, or any exception, sets error code 3 and leaves user null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetUserTitleInfoRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "getUserTitleInfo";
    public static final int TYPE_VALUE = 1;
    public User user;
    public static final String PARAM_yue = "yue";
    public static final String PARAM_imgUrl = "imgUrl";
    public static final String PARAM_agentNo = "agentNo";
    public static final String PARAM_agentNumbers = "agentNumbers";
    public static final String PARAM_agentLevel = "agentLevel";
    public static final String PARAM_nickName = "nickName";
    public static final String PARAM_bonus = "bonus";
    public static final String PARAM_alipayAccount = "alipayAccount";
    /**
     * Returns a new instance on every call. The User built here is separate from the one
     * GetUserInfoRspinfo builds, and nothing in this method merges the two.
     */
    public static GetUserTitleInfoRspinfo parseJson(String jsonData) {
        GetUserTitleInfoRspinfo rspInfo = new GetUserTitleInfoRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            // Both getString calls run before the flag check, so a reply that lacks msg is treated
            // as a parse failure even when flag is "Y".
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                User user = new User();
                user.setImgUrl(checkIsEmpty(jObject,PARAM_imgUrl));
                user.setAgentNo(checkIsEmpty(jObject,PARAM_agentNo));
                user.setYue(checkIsEmpty(jObject,PARAM_yue));
                user.setAgentNumbers(checkIsEmpty(jObject,PARAM_agentNumbers));
                user.setAlipayAccount(checkIsEmpty(jObject,PARAM_alipayAccount));
                user.setAgentLevel(checkIsEmpty(jObject,PARAM_agentLevel));
                user.setBonus(checkIsEmpty(jObject,PARAM_bonus));
                user.setNickName(checkIsEmpty(jObject,PARAM_nickName));
                // Published only after all eight reads succeed, so any exception leaves user null.
                rspInfo.user = user;
            }else{
                rspInfo.errorCode =3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            // The log tag is the class name joined directly to the exception message.
            LogUtils.errors("GetUserTitleInfoRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
