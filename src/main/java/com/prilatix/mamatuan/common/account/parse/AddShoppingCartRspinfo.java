/*
 * Parses the addShoppingCart reply. Flag and msg are always read; on success it also reads the new
 * cart id and the reply's own errorCode text. Any other flag, or a parse failure, sets the default
 * error code.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

public class AddShoppingCartRspinfo extends JsonRspInfo {
    public static final int TYPE_VALUE = 1;

    public static final String METHOD_VALUE = "addShoppingCart";

    public static final String METHOD_userCartId = "userCartId";
    public static final String METHOD_errorCode = "errorCode";

    public String userCartId;
    /**
     * Holds the top-level "errorCode" entry as a string, separate from the inherited errorCode
     * that marks failure.
     */
    public String Code;


    public static AddShoppingCartRspinfo parseJson(String str) {

        AddShoppingCartRspinfo rspInfo = new AddShoppingCartRspinfo();
        try {
            JSONObject object = new JSONObject(str);
            rspInfo.Flag = object.getString("flag");
            rspInfo.msg = object.getString("msg");

            if ("Y".equals(rspInfo.Flag)) {
                // Both fields stay null when the flag is not "Y".
                rspInfo.userCartId = checkIsEmpty(object, METHOD_userCartId);
                rspInfo.Code = checkIsEmpty(object, METHOD_errorCode);
            } else {
                rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            }
        } catch (Exception ex) {
            rspInfo.errorCode = JsonRspInfo.DEFAULT_ERROR_VALUE;
            LogUtils.errors("AddShoppingCartRspinfo" + ex.getMessage());
        }


        return rspInfo;
    }
}
