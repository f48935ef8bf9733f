/*
 * Turns a JSON reply into a QueryUserOrderProfitDetailRspinfo. The flag and msg strings go into
 * fields inherited from JsonRspInfo. When the flag is "Y", each object in the lirunList array
 * becomes one LiRunInfo appended to liRunInfos. Parse failures are caught, logged and recorded as
 * errorCode 3 rather than thrown, so callers always get an object back.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.LiRunInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserOrderProfitDetailRspinfo extends JsonRspInfo {


	/**
	 * Starts empty and is filled only by parseJson. It stays empty when the flag is not "Y", when
	 * lirunList is absent or JSON null, or when any element fails to parse.
	 */
	public ArrayList<LiRunInfo> liRunInfos = new ArrayList<LiRunInfo>();


	/**
	 * Keys read from each lirunList element, one per LiRunInfo setter below.
	 */
	private static String PARAM_createBy = "createBy";
	private static String PARAM_createDate = "createDate";
	private static String PARAM_delFlag = "delFlag";
	private static String PARAM_groupPrice = "groupPrice";
	private static String PARAM_id = "id";
	private static String PARAM_lirunList = "lirunList";
	private static String PARAM_orderId = "orderId";
	private static String PARAM_orderNo = "orderNo";
	private static String PARAM_profitPrice = "profitPrice";
	private static String PARAM_proxyPrice = "proxyPrice";

	private static String PARAM_updateBy = "updateBy";
	private static String PARAM_updateDate = "updateDate";
	private static String PARAM_userId = "userId";

	public static QueryUserOrderProfitDetailRspinfo parseJson(
			String json ) {

		QueryUserOrderProfitDetailRspinfo rspinfo = new QueryUserOrderProfitDetailRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");

			// isNull is true for both a missing key and an explicit JSON null, so either case
			// skips the loop without error. A flag other than "Y" leaves errorCode untouched here.
			if ("Y".equals(rspinfo.Flag)&&!result.isNull(PARAM_lirunList)) {
				JSONArray arry = result
						.getJSONArray(PARAM_lirunList);
				// Elements are collected locally and appended only after the loop finishes, so an
				// element that throws midway leaves liRunInfos empty instead of half filled.
				ArrayList<LiRunInfo> note = new ArrayList<LiRunInfo>();
				for (int i = 0; i < arry.length(); i++) {
					LiRunInfo agentInfo = new LiRunInfo();
					agentInfo.setCreateBy(checkIsEmpty(arry.getJSONObject(i), PARAM_createBy));
					agentInfo.setCreateDate(checkIsEmpty(arry.getJSONObject(i), PARAM_createDate));
					agentInfo.setDelFlag(checkIsEmpty(arry.getJSONObject(i), PARAM_delFlag));
					agentInfo.setGroupPrice(checkIsEmpty(arry.getJSONObject(i), PARAM_groupPrice));
					agentInfo.setId(checkIsEmpty(arry.getJSONObject(i), PARAM_id));
					agentInfo.setOrderId(checkIsEmpty(arry.getJSONObject(i), PARAM_orderId));
					agentInfo.setOrderNo(checkIsEmpty(arry.getJSONObject(i), PARAM_orderNo));
					agentInfo.setProfitPrice(checkIsEmpty(arry.getJSONObject(i), PARAM_profitPrice));
					agentInfo.setProxyPrice(checkIsEmpty(arry.getJSONObject(i), PARAM_proxyPrice));
					agentInfo.setUpdateBy(checkIsEmpty(arry.getJSONObject(i), PARAM_updateBy));
					agentInfo.setUpdateDate(checkIsEmpty(arry.getJSONObject(i), PARAM_updateDate));
					agentInfo.setUserId(checkIsEmpty(arry.getJSONObject(i), PARAM_userId));

					note.add(agentInfo);
				}
				rspinfo.liRunInfos.addAll(note);
			}
		} catch (Exception e) {
			// Reached when the JSON is malformed, flag or msg is missing (getString throws), or an
			// element is not an object.
			rspinfo.errorCode = 3;
			LogUtils.errors("QueryUserOrderProfitDetailRspinfo" + e.getMessage());
		}

		return rspinfo;
	}


}
