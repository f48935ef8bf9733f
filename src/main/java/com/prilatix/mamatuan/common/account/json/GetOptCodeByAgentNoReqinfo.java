/*
 * Builds the "getOptCodeByAgentNo" request from a single agentNo. getJson fills the msg envelope
 * with version, type, method and platform, adds agentNo under param, and returns the root object
 * serialized as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOptCodeByAgentNoReqinfo extends JsonReqInfo {
	private static final String METHOD_NAME = "getOptCodeByAgentNo";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_agentNo = "agentNo";
	
	/**
	 * Public and mutable, and read only when getJson runs. A null value removes the agentNo key
	 * from param.
	 */
	public String agentNo;
	
	public GetOptCodeByAgentNoReqinfo(String agentNo) {
		this.agentNo = agentNo;
	}
	
	public static String getJson(Context context, GetOptCodeByAgentNoReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			// The type field here is the string literal "01", so the JSON carries "type":"01"
			// rather than the number used by the other requests in this package.
			msgInfo.put("type", "01");
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			param.put(PARAM_agentNo, reqInfo.agentNo);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
