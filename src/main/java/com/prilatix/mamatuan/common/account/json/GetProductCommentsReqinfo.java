/*
 * Serializes a paged "getProductComments" request for a single product. The constructor takes
 * pageSize, page and productId, and getJson writes them into param as productId, page and pageSize
 * inside the standard msg envelope, then returns the root object as text.
 */
package com.prilatix.mamatuan.common.account.json;

import android.content.Context;

import com.prilatix.mamatuan.common.event.JsonReqInfo;
import com.prilatix.mamatuan.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductCommentsReqinfo extends JsonReqInfo {

	private static final String METHOD_NAME = "getProductComments";
	public static final int TYPE_VALUE = 1;
	
	public static final String PARAM_productId = "productId";
	public static final String PARAM_page = "page";
	public static final String PARAM_pageSize = "pageSize";
	
	private String productId;
	private int pageSize;
	private int page;
	
	/**
	 * The argument order is pageSize first, then page: new GetProductCommentsReqinfo(10, 1, "88")
	 * asks for page 1 with 10 items, not the other way round.
	 */
	public GetProductCommentsReqinfo(int pageSize, int page, String productId) {
		this.pageSize = pageSize;
		this.page = page;
		this.productId = productId;
	}
	
	public static String getJson(Context context, GetProductCommentsReqinfo reqInfo){
		
		try {
			JSONObject root = new JSONObject();
			JSONObject msgInfo = new JSONObject();
			msgInfo.put("version", getVersion(context));
			msgInfo.put("type", TYPE_VALUE);
			msgInfo.put("method", METHOD_NAME);
			msgInfo.put("platform", "android");
			JSONObject param = new JSONObject();
			param.put(PARAM_productId, reqInfo.productId);
			// page and pageSize are ints and are written as JSON numbers, so the example gives
			// {"productId":"88","page":1,"pageSize":10}.
			param.put(PARAM_page, reqInfo.page);
			param.put(PARAM_pageSize, reqInfo.pageSize);
			msgInfo.put("param", param);
			root.put("msg", msgInfo);
			return root.toString();
		} catch (JSONException ex) {
			LogUtils.errors("JSONException ex");
			throw new RuntimeException(ex);
		}
	}

}
