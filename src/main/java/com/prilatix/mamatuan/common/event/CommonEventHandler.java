package com.prilatix.mamatuan.common.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilatix.mamatuan.common.http.ErrorCode;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * Receives the status of every request that did not end with 200 (msg.what is -1 after an I/O
 * error, otherwise the HTTP status) and tells the user. Runs on the main looper, whichever thread
 * created it.
 */
public class CommonEventHandler extends Handler {

	public CommonEventHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RspInfo.HTTP_REQ_NETWORK_ERROR) {
			ToastUtil.toast(ErrorCode.getErrorCodeDes(ErrorCode.ERROR_CODE_NOT_NETWORK));
		} else {
			ToastUtil.toast(ErrorCode.getErrorCodeDes(ErrorCode.ERROR_CODE_SERVER_ERROR) + "(" + msg.what + ")");
		}
	}
}
