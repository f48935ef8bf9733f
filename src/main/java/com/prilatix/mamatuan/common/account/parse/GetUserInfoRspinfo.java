/*
 * Turns the JSON reply to a user-info request into a GetUserInfoRspinfo whose user holds fourteen
 * account figures. parseJson reads the top-level flag and msg, and only when flag equals "Y"
 * builds a User, copying each figure from the top level of the same object through the inherited
 * checkIsEmpty helper, keyed by the PARAM_ constants. A non-Y flag and any exception during
 * parsing both end in error code 3, so the code alone does not tell a caller which one happened.
 * In both cases user stays null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class GetUserInfoRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "getUserInfo";
    public static final int TYPE_VALUE = 1;
    public User user;

    /**
     * Keys of the top-level reply object that are copied into User; they sit beside flag and msg
     * rather than in a nested object.
     */
    public static final String PARAM_tixian = "tixian";
    public static final String PARAM_oneNum = "oneNum";
    public static final String PARAM_twoNum = "twoNum";
    public static final String PARAM_xiaofei = "xiaofei";
    public static final String PARAM_jifen = "jifen";

    public static final String PARAM_allCount = "allCount";
    public static final String PARAM_lirun = "lirun";
    public static final String PARAM_noReceiveCount = "noReceiveCount";
    public static final String PARAM_yongjin = "yongjin";
    public static final String PARAM_noPayCount = "noPayCount";
    public static final String PARAM_noSendCount = "noSendCount";
    public static final String PARAM_refund = "refund";
    public static final String PARAM_complainCount = "complainCount";
    public static final String PARAM_appraisesCount = "appraisesCount";

    /**
     * Never returns null and never lets an exception escape, because every outcome is reported
     * through the fields of the returned object. getString throws when flag or msg is missing, and
     * that lands in the catch below.
     */
    public static GetUserInfoRspinfo parseJson(String jsonData) {
        GetUserInfoRspinfo rspInfo = new GetUserInfoRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            // Putting the literal first means the comparison cannot throw, whatever Flag holds.
            if ("Y".equals(rspInfo.Flag)) {
                User user = new User();
                user.setTixian(checkIsEmpty(jObject,PARAM_tixian));
                user.setOneNum(checkIsEmpty(jObject,PARAM_oneNum));
                user.setAppraisesCount(checkIsEmpty(jObject,PARAM_appraisesCount));
                user.setTwoNum(checkIsEmpty(jObject,PARAM_twoNum));
                user.setXiaofei(checkIsEmpty(jObject,PARAM_xiaofei));
                user.setJifen(checkIsEmpty(jObject,PARAM_jifen));
                user.setComplainCount(checkIsEmpty(jObject,PARAM_complainCount));
                user.setAllCount(checkIsEmpty(jObject,PARAM_allCount));
                user.setLirun(checkIsEmpty(jObject, PARAM_lirun));
                user.setNoReceiveCount(checkIsEmpty(jObject,PARAM_noReceiveCount));
                user.setYongjin(checkIsEmpty(jObject,PARAM_yongjin));
                user.setNoPayCount(checkIsEmpty(jObject,PARAM_noPayCount));
                user.setNoSendCount(checkIsEmpty(jObject,PARAM_noSendCount));
                user.setRefund(checkIsEmpty(jObject,PARAM_refund));
                // Assigned only after all fourteen setters have run, so a failure partway through
                // leaves user null instead of half filled.
                rspInfo.user = user;
            }else{
                rspInfo.errorCode =3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            // The class name is prepended with no separator, so the log line is the class name
            // followed directly by the exception message.
            LogUtils.errors("GetUserInfoRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
