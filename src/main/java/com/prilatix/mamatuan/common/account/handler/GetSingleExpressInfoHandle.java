/*
 * Handler that, on each message, casts msg.obj to a String and otherwise only keeps the context
 * and sources string given at construction.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class GetSingleExpressInfoHandle extends Handler{

	private Context context;
	private String sources;

	public GetSingleExpressInfoHandle(Context context,String sources){
		this.context=context;
		this.sources=sources;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String str=(String) msg.obj;

	}

}
