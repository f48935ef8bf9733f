/*
 * Builds a paged queryAgentDetail request. page, pageSize and status are set through the
 * constructor and serialized into "param" beside the shared "msg" fields: version, type 1, method
 * and platform.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryAgentDetailReqinfo extends JsonReqInfo {

	public static final int TYPE_VALUE = 01;
	private static final String METHOD_NAME = "queryAgentDetail";
	private static final String PARA_PAGE = "page";
	private static final String PARA_PAGESIZE = "pageSize";
	private static final String PARA_STATUS = "status";
	/**
	 * These fields are public and read only when getJson runs, so changing them after construction
	 * changes the request.
	 */
	public int page;
	public int pageSize;
	public String status;

	public QueryAgentDetailReqinfo(int page, int pageSize, String status) {
		this.page = page;
		this.pageSize = pageSize;
		this.status = status;
	}

	public static String getJson(Context context, QueryAgentDetailReqinfo info) {
		try {
			JSONObject tempJson = new JSONObject();
			JSONObject msgjson = new JSONObject();
			msgjson.put("version", getVersion(context));
			msgjson.put("type", TYPE_VALUE);
			msgjson.put("method", METHOD_NAME);
			msgjson.put("platform", "android");

			JSONObject paramjson = new JSONObject();
			// The ints go out as JSON numbers; page 2 with pageSize 10 yields
			// "page":2,"pageSize":10.
			paramjson.put(PARA_PAGE, info.page);
			paramjson.put(PARA_PAGESIZE, info.pageSize);
			// A null status drops the "status" key rather than sending null.
			paramjson.put(PARA_STATUS, info.status);

			msgjson.put("param", paramjson);
			tempJson.put("msg", msgjson);
			return tempJson.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}
}
