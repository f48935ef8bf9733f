/*
 * Reads and builds reply JSON shaped as {"msg":{"param":{…}}}. getParamObj digs out the param
 * object; getErrorCode and getMessage read its fields, defaulting to -1 and an empty string.
 * getContentObj wraps a raw body in that shape with errorCode 0 after stripping img tags, and
 * getErrorJson wraps an error code and message the same way.
 */
package com.prilatix.mamatuan.common.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rsp基本消息结构
 */
public class JsonRspInfo {
	/**
	 * Tag start and end markers removed by getStringWithOutStr.
	 */
	public static String startHImgStr = "<img";
	public static String endHImgStr = "/>";
	public String msg;	
	public String Flag;	
	public static final String FLAG = "flag";
	public static final String MSG = "msg";
	public static final String TYPE = "type";
	public static final String METHOD = "method";
	public static final String PARAM = "param";	
	public static final String USERTOKEN = "userToken";	
	public static final String PARAM_ERROR = "error";
	public static final String PARAM_ERROR_MSG = "errorMsg";	
	public int type;	
	public String method;	
	public int error;
	public String message;	
	public int errorCode;	
	public String errorMsg;
	/**
	 * errorCode of a reply that failed or could not be parsed; the same value as
	 * ErrorCode.ERROR_CODE_SERVER_DATA_ERROR. NO_ERROR_VALUE marks success.
	 */
	public static final int DEFAULT_ERROR_VALUE = 3;
	public static final int NO_ERROR_VALUE = 0;
	public static final String PARAM_errorCode = "errorCode";
	public static final String PARAM_message = "message";
	
	 /**
	 * 检测当前RSP返回的MSG种类与请求的消息类型是否一致
	 * @param method 返回的消息
	 * @param method_mark 请求的消息类型
	 * @return boolean   TRUE：一致，FALSE：不一致
	 */
	public static boolean checkMethod(String method , String method_mark){
		// Called on method_mark, so a null method gives false while a null method_mark throws.
		if (method_mark.equals(method)) {
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean checkType(int type , int typeCode){
		if(type == typeCode){
			return true;
		}
		return false;
	}
	
	public static String checkIsEmpty(JSONObject jsonObject , String key){
		// A missing key or JSON null gives null, as does a failing getString.
		if (jsonObject.isNull(key)) {
			return null;
		}
		String value = null;
		try {
			value = jsonObject.getString(key);
		} catch (Exception e) {
		}
		return value;
	}
	public static int checkIsEmptyForInt(JSONObject jsonObject , String key){
		// Returns -1 for absent and for unreadable values alike, so it can't be told apart from a
		// stored -1.
		if (jsonObject.isNull(key)) {
			return -1;
		}
		int value = -1;
		try {
			value = jsonObject.getInt(key);
		} catch (Exception e) {
		}
		return value;
	}
	public static int getErrorCode(JSONObject param){
		int errorCode = -1;
		try {
			if(param != null){
				if(!param.isNull(PARAM_errorCode)){
					errorCode = param.getInt(PARAM_errorCode);
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorCode;
	}
	
	public static String getMessage(JSONObject param){
		String message = "";
		try {
			if(param != null){
				if(!param.isNull(PARAM_message)){
					message = param.getString(PARAM_message);
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}
	
	
	public static  JSONObject  getParamObj(String jsonString){
		JSONObject param = null;
		try {
			JSONObject  json = new JSONObject(jsonString);
			// Needs both msg and param to be objects; otherwise the exception is logged and null
			// returned.
			param = json.getJSONObject(JsonReqInfo.MSG).getJSONObject(JsonReqInfo.PARAM);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	
	public static  String  getStringWithOutStr(String jsonString){
		// Takes the first "<img" and the first "/>" in the whole string; if that "/>" comes before
		// the "<img", stripping stops and the rest is kept.
		int startIndex = jsonString.indexOf(startHImgStr);
		int endIndex = jsonString.indexOf(endHImgStr);
		
		if(startIndex >= 0){
			if((endIndex - startIndex) > 0){
				int endLength = endHImgStr.length();
				int length = jsonString.length();
				// Cuts from "<img" through "/>" inclusive and recurses; e.g. "a<img x/>b" becomes
				// "ab".
				String str = jsonString.substring(0, startIndex )+jsonString.substring(endIndex+endLength, length);
				return getStringWithOutStr(str);
			}else{
				return jsonString;
			}	
		}else{
			return jsonString;
		}
		
	}
	
	public static String   getContentObj(String jsonString){
		JSONObject json = new JSONObject();
		JSONObject msg = new JSONObject();	 
		try {
			String string = "";
			// Null or blank input leaves string empty, so new JSONObject("") throws and the result
			// is "{}" with no msg.
			if(jsonString != null && !jsonString.trim().equals("")){
				string = getStringWithOutStr(jsonString);
			}
			JSONObject param = new JSONObject(string);
			// Overwrites any errorCode in the body with 0, the success value.
			param.put(JsonRspInfo.PARAM_errorCode, 0);
			msg.put(JsonRspInfo.PARAM, param);
			json.put(JsonRspInfo.MSG, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static String getErrorJson (int errorCode , String errorMessage){
		JSONObject json = new JSONObject();
		JSONObject msg = new JSONObject();	 
		try {
			JSONObject param = new JSONObject();
			// Uses the same param keys that getErrorCode and getMessage read back.
			param.put(JsonRspInfo.PARAM_errorCode, errorCode);
			param.put(JsonRspInfo.PARAM_message, errorMessage);
			msg.put(JsonRspInfo.PARAM, param);
			json.put(JsonRspInfo.MSG, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
