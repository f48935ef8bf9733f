/*
 * Parses the JSON reply to a prepay request into a WxPrePayRspinfo. parseJson first reads flag and
 * msg, and only when flag equals "Y" copies the seven payment fields; each field becomes null when
 * its key is absent or JSON null. Any other flag, or any exception while parsing, sets errorCode
 * to 3 on the returned object. No exception reaches the caller.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONObject;

/**
 * 微信支付相关信息
 * 
 */
public class WxPrePayRspinfo extends JsonRspInfo {
	public final static String METHOD_VALUE = "wxPrePay";
	public final static int TYPE_VALUE = 1;

	/**
	 * JSON keys read by parseJson; the sign field is read from the key paySign, not sign.
	 */
	public final static String PARAM_timeStamp = "timeStamp";
	public final static String PARAM_sign = "paySign";
	public final static String PARAM_prepayId = "prepayId";
	public final static String PARAM_nonceStr = "nonceStr";
	public final static String PARAM_partnerId = "partnerId";
	public final static String PARAM_tradeId = "tradeId";
	public final static String PARAM_payUrl = "payUrl";

	public String timeStamp; // 当前的时间
	public String sign; // 后台签名后数据
	public String prepayId; // 预下单编号
	public String nonceStr; // 随机字符串
	public String partnerId; // 商家ID号
	public String tradeId; //  后台预订单号
	public String payUrl;; //  微信回调地址

	public static WxPrePayRspinfo parseJson(final String strJson) {

		final WxPrePayRspinfo result = new WxPrePayRspinfo();
		try {
			JSONObject object = null;

			object = new JSONObject(strJson);
			// flag and msg are required: getString throws when either key is missing, which lands
			// in the catch below and sets errorCode 3.
			result.Flag = object.getString("flag");
			result.msg = object.getString("msg");

			if ("Y".equals(result.Flag)) {

				// isNull is true both for a missing key and for a JSON null, so either case yields
				// a null field instead of the exception getString would throw.
				if (object.isNull(PARAM_timeStamp)) {
					result.timeStamp = null;
				} else {
					result.timeStamp = object.getString(PARAM_timeStamp);
				}

				if (object.isNull(PARAM_sign)) {
					result.sign = null;
				} else {
					result.sign = object.getString(PARAM_sign);
				}
				if (object.isNull(PARAM_prepayId)) {
					result.prepayId = null;
				} else {
					result.prepayId = object.getString(PARAM_prepayId);
				}

				if (object.isNull(PARAM_nonceStr)) {
					result.nonceStr = null;
				} else {
					result.nonceStr = object.getString(PARAM_nonceStr);
				}
				if (object.isNull(PARAM_partnerId)) {
					result.partnerId = null;
				} else {
					result.partnerId = object.getString(PARAM_partnerId);
				}
				if (object.isNull(PARAM_tradeId)) {
					result.tradeId = null;
				} else {
					result.tradeId = object.getString(PARAM_tradeId);
				}
				if (object.isNull(PARAM_payUrl)) {
					result.payUrl = null;
				} else {
					result.payUrl = object.getString(PARAM_payUrl);
				}
			} else {
				// For example a reply with flag "N" keeps its msg but leaves every payment field
				// null and errorCode 3.
				result.errorCode = 3;
			}

		} catch (Exception e) {
			// Values assigned before the failure, such as Flag, stay set, so the caller can get a
			// partly filled object together with errorCode 3.
			result.errorCode = 3;
			LogUtils.errors("WxPrePayRspinfo" + e.getMessage());
		}

		return result;

	}

}
