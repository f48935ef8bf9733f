/*
 * Handler holding a Context whose handleMessage only casts msg.obj to a String and posts no event.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ApplyCashHandle extends Handler{
	private Context context;
	
	public ApplyCashHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
	}
}
