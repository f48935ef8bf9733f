/*
 * Android Handler holding a Context; handleMessage reads msg.obj as a String, then parses nothing
 * and publishes no event.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class GetComplainSubtypeHandle extends Handler {

    private Context context;

    public GetComplainSubtypeHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;

    }

}
