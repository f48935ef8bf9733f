/*
 * Parses an agent-detail reply into an AgentInfo that holds up to three lists. With flag "Y",
 * parseJson walks the oneLevelList and twoLevelList arrays and turns each element's level, no,
 * name and date into an Agent. It then walks upPayList and turns each element's twenty-three keys
 * into an AgentRegist. Each list is built locally and handed to AgentInfo only after its loop
 * finishes, and agentInfo is set on the response only after all three arrays are processed. A
 * non-Y flag or any exception, including a missing array key, sets error code 3 and leaves
 * agentInfo null.
 */
package com.prilatix.mamatuan.common.account.parse;

import com.prilatix.mamatuan.common.bean.Agent;
import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.bean.AgentRegist;
import com.prilatix.mamatuan.common.event.JsonRspInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryAgentDetailRspinfo extends JsonRspInfo {
    public static final String METHOD_VALUE = "queryAgentDetail";
    public static final int TYPE_VALUE = 1;
    public AgentInfo agentInfo;
    /**
     * Top-level array keys. The constant names drop the "l" of Level while the JSON keys keep it;
     * for example, PARAM_oneLeveList holds oneLevelList.
     */
    public static final String PARAM_oneLeveList = "oneLevelList";
    public static final String PARAM_twoLeveList = "twoLevelList";
    public static final String PARAM_upPayList = "upPayList";
    /**
     * Keys read inside each element of the two agent-level arrays.
     */
    public static final String PARAM_level = "level";
    public static final String PARAM_date = "date";
    public static final String PARAM_name = "name";
    public static final String PARAM_no = "no";


    public static QueryAgentDetailRspinfo parseJson(String jsonData) {
        QueryAgentDetailRspinfo rspInfo = new QueryAgentDetailRspinfo();
        try {
            JSONObject jObject = new JSONObject(jsonData);
            rspInfo.Flag = jObject.getString("flag");
            rspInfo.msg = jObject.getString("msg");
            if ("Y".equals(rspInfo.Flag)) {
                AgentInfo agentInfo = new AgentInfo();
                // getJSONArray throws when the key is absent or not an array, so a "Y" reply
                // succeeds only if all three arrays are present.
                JSONArray oneLeveList = jObject.getJSONArray(PARAM_oneLeveList);
                // An empty array skips the setter, so this parser leaves that AgentInfo list unset
                // rather than storing an empty list.
                if (oneLeveList != null && oneLeveList.length() >0){
                    ArrayList<Agent>  list  = new ArrayList<>();
                    for (int i = 0; i < oneLeveList.length(); i ++){
                        Agent agent = new Agent();
                        // getJSONObject(i) is called once per key, and an element that is not an
                        // object throws and fails the whole reply. For a two-element array the
                        // loop yields two Agents in array order.
                        agent.setLevel(checkIsEmpty(oneLeveList.getJSONObject(i),PARAM_level));
                        agent.setNo(checkIsEmpty(oneLeveList.getJSONObject(i),PARAM_no));
                        agent.setName(checkIsEmpty(oneLeveList.getJSONObject(i),PARAM_name));
                        agent.setDate(checkIsEmpty(oneLeveList.getJSONObject(i),PARAM_date));
                        list.add(agent);
                    }
                    agentInfo.setOneLeveList(list);
                }
                // Second-level agents are read with the same four keys and under the same rules as
                // the first level.
                JSONArray twoLeveList = jObject.getJSONArray(PARAM_twoLeveList);
                if (twoLeveList != null && twoLeveList.length() >0){
                    ArrayList<Agent>  list  = new ArrayList<>();
                    for (int i = 0; i < twoLeveList.length(); i ++){
                        Agent agent = new Agent();
                        agent.setLevel(checkIsEmpty(twoLeveList.getJSONObject(i),PARAM_level));
                        agent.setNo(checkIsEmpty(twoLeveList.getJSONObject(i),PARAM_no));
                        agent.setName(checkIsEmpty(twoLeveList.getJSONObject(i),PARAM_name));
                        agent.setDate(checkIsEmpty(twoLeveList.getJSONObject(i),PARAM_date));
                        list.add(agent);
                    }
                    agentInfo.setTwoLeveList(list);
                }
                // These entries become AgentRegist objects, read with string-literal keys rather
                // than PARAM_ constants.
                JSONArray upPayList = jObject.getJSONArray(PARAM_upPayList);
                if (upPayList != null && upPayList.length() >0){
                    ArrayList<AgentRegist>  list  = new ArrayList<>();
                    for (int i = 0; i < upPayList.length(); i ++){
                        AgentRegist agent = new AgentRegist();
                        agent.setAlipayAccount(checkIsEmpty(upPayList.getJSONObject(i),"alipayAccount"));
                        agent.setApplyUpPay(checkIsEmpty(upPayList.getJSONObject(i),"applyUpPay"));
                        agent.setAreaCode(checkIsEmpty(upPayList.getJSONObject(i),"areaCode"));
                        agent.setCityCode(checkIsEmpty(upPayList.getJSONObject(i),"cityCode"));
                        agent.setCreateBy(checkIsEmpty(upPayList.getJSONObject(i),"createBy"));
                        agent.setCreateDate(checkIsEmpty(upPayList.getJSONObject(i),"createDate"));
                        agent.setDelFlag(checkIsEmpty(upPayList.getJSONObject(i),"delFlag"));
                        agent.setDetailAddress(checkIsEmpty(upPayList.getJSONObject(i),"detailAddress"));
                        agent.setId(checkIsEmpty(upPayList.getJSONObject(i),"id"));
                        agent.setIdNo(checkIsEmpty(upPayList.getJSONObject(i),"idNo"));
                        agent.setIsDownload(checkIsEmpty(upPayList.getJSONObject(i),"isDownload"));
                        agent.setMobile(checkIsEmpty(upPayList.getJSONObject(i),"mobile"));
                        agent.setName(checkIsEmpty(upPayList.getJSONObject(i),"name"));
                        agent.setOpenId(checkIsEmpty(upPayList.getJSONObject(i),"openId"));
                        agent.setPayStatus(checkIsEmpty(upPayList.getJSONObject(i),"payStatus"));
                        agent.setPostCode(checkIsEmpty(upPayList.getJSONObject(i),"postCode"));
                        agent.setPrice(checkIsEmpty(upPayList.getJSONObject(i),"price"));
                        agent.setProvinceCode(checkIsEmpty(upPayList.getJSONObject(i),"provinceCode"));
                        agent.setUpUserId(checkIsEmpty(upPayList.getJSONObject(i),"upUserId"));
                        agent.setUpdateBy(checkIsEmpty(upPayList.getJSONObject(i),"updateBy"));
                        agent.setUpdateDate(checkIsEmpty(upPayList.getJSONObject(i),"updateDate"));
                        agent.setWxAccount(checkIsEmpty(upPayList.getJSONObject(i),"wxAccount"));
                        agent.setWxPayOrderId(checkIsEmpty(upPayList.getJSONObject(i),"wxPayOrderId"));
                        list.add(agent);
                    }
                    // The upPayList entries are stored through the third list setter.
                    agentInfo.setThreeLeveList(list);
                }

                // Set only after all three arrays have parsed, so an exception in any of them
                // leaves agentInfo null even if earlier lists were already built.
                rspInfo.agentInfo = agentInfo;
            }else{
                rspInfo.errorCode =3;
            }
        } catch (Exception e) {
            rspInfo.errorCode = 3;
            LogUtils.errors("QueryAgentDetailRspinfo"+e.getMessage());
        }
        return rspInfo;
    }


}
