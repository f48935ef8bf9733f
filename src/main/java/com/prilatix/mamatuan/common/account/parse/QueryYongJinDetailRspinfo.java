/*
 * Parses a JSON reply into a QueryYongJinDetailRspinfo by copying flag and msg. When the flag is
 * "Y", each object in the "list" array becomes a YongjinInfo holding date, inviteUserName, money,
 * type and status. A flag other than "Y", or any exception, sets errorCode to 3, and exceptions
 * are also logged.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.YongjinInfo;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryYongJinDetailRspinfo extends JsonRspInfo {

	public static final String PARAM_date ="date";
	public static final String PARAM_inviteUserName ="inviteUserName";
	public static final String PARAM_money ="money";
	public static final String PARAM_type ="type";
	public static final String PARAM_status ="status";

	/**
	 * Filled only by parseJson, and only on a "Y" reply with a present list.
	 */
	public ArrayList<YongjinInfo> yongjinInfos = new ArrayList<YongjinInfo>();


	public static QueryYongJinDetailRspinfo parseJson(String json) {
		QueryYongJinDetailRspinfo rspinfo = new QueryYongJinDetailRspinfo();
		try {
			JSONObject result = new JSONObject(json);

			rspinfo.Flag = result.getString("flag");
			rspinfo.msg = result.getString("msg");

			if ("Y".equals(rspinfo.Flag)) {
				// A missing or JSON null list is treated as no records rather than an error, so
				// errorCode stays as it was.
				if(!result.isNull("list")){
					JSONArray agentInfosJsonArray = result.getJSONArray( "list");

					// Appended only after every element parses, so a failure midway leaves
					// yongjinInfos empty.
					ArrayList<YongjinInfo> agentInfos = new ArrayList<YongjinInfo>();
						for (int i = 0; i < agentInfosJsonArray.length(); i++) {
							YongjinInfo agentInfo = new YongjinInfo();
							agentInfo.setDate(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_date));
							agentInfo.setInviteUserName(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_inviteUserName));
							agentInfo.setMoney(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_money));
							agentInfo.setType(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_type));
							agentInfo.setStatus(checkIsEmpty(agentInfosJsonArray.getJSONObject(i), PARAM_status));


							agentInfos.add(agentInfo);
						}
						rspinfo.yongjinInfos.addAll(agentInfos);

				}
			} else {
				// Set without logging, unlike the catch path.
				rspinfo.errorCode = 3;
			}
		} catch (Exception e) {
			rspinfo.errorCode = 3;
			LogUtils.errors("GetUserInfoRspinfo" + e.getMessage());
		}	
		return rspinfo;
	}
}
