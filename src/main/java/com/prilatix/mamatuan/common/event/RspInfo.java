/*
 * Pairs an HTTP reply body with its status code; the constants name the codes checked, plus -1,
 * which is not an HTTP status.
 */
package com.prilatix.mamatuan.common.event;

/**
 * 返回封装类
 */
public class RspInfo {
	public String content;// body部分
	public int code;
	
	public  static final int HTTP_REQ_403_ERROR = 403;
	public  static final int HTTP_REQ_LOGIN_DISABLE = 401;
	public  static final int  HTTP_REQ_PARAM_ERROR = 400;
	public  static final int HTTP_REQ_OK = 200;
	public  static final int HTTP_REQ_SERVER_ERROR = 500;
	public static final int HTTP_REQ_NETWORK_ERROR = -1; 
	
	public RspInfo(String content, int code) {
		this.content = content;
		this.code = code;
	}
}
