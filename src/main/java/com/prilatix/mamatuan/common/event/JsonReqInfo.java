/*
 * Defines the JSON key names and result codes shared by requests, and builds request bodies with
 * the app version, app name, platform, method and params. putJson either nests these under a "msg"
 * object with a message type, or writes them flat into the given object. Helpers format the
 * current time and read the version code from the package manager.
 */
package com.prilatix.mamatuan.common.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 网络请求JSON信息参数
 *
 */
public class JsonReqInfo {
	
	/******************************************MSG*********************************************/
	public static final String MSG = "msg";
	/******************************************TYPE********************************************/
	public static final String TYPE = "type";
	/** 消息类型：工具类功能 */
	public static final int MSG_TYPE_TOOL = 0x01;
	/** 消息类型：用户功能*/
	public static final int MSG_TYPE_USER = 0x02;	
	/** 消息类型：服务器*/
	public static final int MSG_TYPE_SERVER = 0x03;	
	/** 消息类型：表示账号注册与验证 */
	public static final int MSG_TYPE_ACCOUNT = 4;
	/** 基础消息 **/
	public static final int MSG_TYPE_BASE = 1;
	/*****************************************METHOD*********************************************/
	public static final String METHOD = "method";
	/*****************************************PARAM*********************************************/
	public static final String PARAM = "param";
	public static final String PARAM_flag = "flag";
	/*****************************************其它共用参数***************************************/
	/** 通过,错误码 **/
	public static final String PARAM_resultCode = "resultCode";
	/** 返回的信息 **/
	public static final String PARAM_resultMsg = "resultMsg";
	/** 成功：Y，失败：N  */
	public static final String RESULT_OK = "Y";
	public static final String RESULT_ERROR = "N";
	public static final String PARAM_ERROR = "error";
	/******************************************************************************************/
	public static final String VERSION = "version";
	public static final String APPNAME = "appName";
	public static final String PLATFORM = "platform";
	/** 对Json数据进行拼装  BEGIN **/
	public static void putJson(Context context , JSONObject jsonObject , int msgType , String method ,JSONObject paramObject) throws JSONException{
		JSONObject msgJSONObject = new JSONObject();
		// Version is the integer versionCode, or 0 if the package lookup fails.
		msgJSONObject.put(VERSION, getVersion(context));
		msgJSONObject.put(APPNAME, "android.bbc");
		msgJSONObject.put(PLATFORM, "android");
		msgJSONObject.put(TYPE, msgType);
		msgJSONObject.put(METHOD, method);
		msgJSONObject.put(PARAM, paramObject);
		jsonObject.put(MSG, msgJSONObject);
	}

	/**
	 * Flat form: no type field, and platform is "01" rather than "android"; keys go straight into
	 * jsonObject, replacing same-named keys.
	 */
	public static void putJson(Context context , JSONObject jsonObject ,String method ,JSONObject paramObject) throws JSONException{
		jsonObject.put(VERSION, getVersion(context));
		jsonObject.put(METHOD, method);
		jsonObject.put(APPNAME, "android.bbc");
		jsonObject.put(PLATFORM, "01");
		jsonObject.put(PARAM, paramObject);
	}
	
	
	
	/** 拼装返回当前时间  **/
	@SuppressLint("SimpleDateFormat")
	public static String nowTime(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(new Date().getTime());

		// Uses the device default locale and time zone, with a 24-hour hour field and second
		// precision.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(calendar.getTime());
	}
	
	public static int getVersion(Context context){
		int versionCode = 0;
		try {
			// Looks up the package by this context's own name, so it reports the running app's
			// version.
			versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	 /**
	  * 
	  * 获取手机的基本信息
	  * @return
	  **/
	private static String getMobileInfo() {
		// Builds one "NAME=value" line for each field declared on Build; any exception ends the
		// loop and returns the lines gathered so far.
		StringBuffer sb = new StringBuffer();
		// 通过反射获取系统的硬件信息
		try {
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				// 暴力反射 ,获取私有的信息
				field.setAccessible(true);
				String name = field.getName();
				String value = field.get(null).toString();
				sb.append(name + "=" + value);
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
