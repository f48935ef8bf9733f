/*
 * Extends Handler to receive a message and read its payload as a string; nothing further is done
 * with it.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class SetDefaultAddressHandle extends Handler {

	private Context	context;

	public SetDefaultAddressHandle(Context context){
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;

	}

}
