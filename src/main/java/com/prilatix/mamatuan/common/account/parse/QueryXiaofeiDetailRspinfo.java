/*
 * Parses a JSON reply into a QueryXiaofeiDetailRspinfo by copying flag and msg. When the flag is
 * "Y", each object in the xiaofeiList array is mapped to a Profit with amount, id, businessNo,
 * createDate, paymentDesc and userId, then appended to agentInfosArrayList. A flag other than "Y",
 * malformed JSON or any failed read sets errorCode to 3. Exceptions are logged, never thrown.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Profit;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryXiaofeiDetailRspinfo extends JsonRspInfo {

	public static final int TYPE_VALUE = 1;
	public static final String METHOD_VALUE = "queryXiaofeiDetail";
	public static final String PARAM_amount ="amount";
	public static final String PARAM_id ="id";

	public static final String PARAM_businessNo ="businessNo";
	public static final String PARAM_createDate ="createDate";
	public static final String PARAM_paymentDesc ="paymentDesc";
	public static final String PARAM_userId ="userId";


	/**
	 * Key of the array parsed below. getJSONArray throws when it is missing, which lands in the
	 * catch block and sets errorCode 3.
	 */
	public static final String PARAM_levelList = "xiaofeiList";

	/**
	 * Filled only on a "Y" reply with a non-empty array; otherwise it stays empty.
	 */
	public ArrayList<Profit> agentInfosArrayList = new ArrayList<Profit>();

	public static QueryXiaofeiDetailRspinfo parseJson(String json) {
		QueryXiaofeiDetailRspinfo rspinfo = new QueryXiaofeiDetailRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");

			if ("Y".equals(rspinfo.Flag)) {

				JSONArray agentInfosJsonArray = result
						.getJSONArray( PARAM_levelList);

				// An empty array adds nothing and leaves errorCode unchanged.
				if(agentInfosJsonArray!=null&&agentInfosJsonArray.length()>0){
					// Built locally and appended after the loop, so a failing element leaves
					// agentInfosArrayList empty rather than partly filled.
					ArrayList<Profit> agentInfos = new ArrayList<Profit>();
					for (int i = 0; i < agentInfosJsonArray.length(); i++) {
						Profit agentInfo = new Profit();
						agentInfo.setAmount(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_amount));
						agentInfo.setId(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_id));
						agentInfo.setBusinessNo(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_businessNo));
						agentInfo.setCreateDate(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_createDate));
						agentInfo.setPaymentDesc(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_paymentDesc));
						agentInfo.setUserId(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_userId));

						agentInfos.add(agentInfo);
					}
					rspinfo.agentInfosArrayList.addAll(agentInfos);

				}

			} else {
				// Unlike a parse failure, nothing is logged on this path; only errorCode records
				// it.
				rspinfo.errorCode = 3;
			}
		} catch (Exception e) {
			rspinfo.errorCode = 3;
			LogUtils.errors("QueryXiaofeiDetailRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
