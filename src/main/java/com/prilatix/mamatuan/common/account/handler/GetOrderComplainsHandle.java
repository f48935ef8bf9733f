/*
 * Android Handler built with a Context and a sources string; handleMessage reads msg.obj as a
 * String and publishes no event from it.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class GetOrderComplainsHandle extends Handler {

    private Context context;
    private String sources;


    public GetOrderComplainsHandle(Context context,String sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String rsp = (String) msg.obj;

    }

}
