/*
 * Carries an error code and message as an action event, and shows an error as a toast, using the
 * code's description when no message is given.
 */
package com.prilatix.mamatuan.common.event;

import android.content.Context;

import com.prilatix.mamatuan.common.http.ErrorCode;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * 错误事件描述
 */
public class ErrorEvent extends ActionEvent {

	private int errorCode;
	private String errorMsg ;

	public ErrorEvent(int errorCode , String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.setEventType(0);
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMsg(){
		return errorMsg;
	}
	
	/**
	 * 轻提示错误信息，没有错误信息时显示错误码对应的描述
	 * @param context
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	public static void handlerErrorEvent(Context context , int errorCode , String errorMsg){
		// Only null triggers the fallback; an empty message is toasted as is.
		if(errorMsg == null){
			ToastUtil.toast(context, ErrorCode.getErrorCodeDes(errorCode));
		}else{
			ToastUtil.toast(context, errorMsg);
		}
	}
	
}
