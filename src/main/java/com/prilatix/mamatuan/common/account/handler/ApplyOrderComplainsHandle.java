/*
 * Handler holding a Context; on each message it casts msg.obj to a String and does nothing more
 * with it.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ApplyOrderComplainsHandle extends Handler{
	private Context context;
	
	public ApplyOrderComplainsHandle(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
	}
}
