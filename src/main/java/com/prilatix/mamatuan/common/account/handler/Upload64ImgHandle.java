/*
 * Posts the result of Upload64Img as an Upload64ImgEvent on the shared EventsHandler, tagged with
 * the source string given at construction. On a "Y" Flag the event carries the returned fileId.
 * Otherwise fileId is null, but msg and source are still passed. A null or unparsed reply yields
 * an ErrorEvent with code 2, which carries no source.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.Upload64ImgEvent;
import com.prilatix.mamatuan.common.account.parse.Upload64ImgRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class Upload64ImgHandle extends Handler {
	private Context	context;
	/**
	 * Passed unchanged into both the success and the failure event.
	 */
	private String source;

	public Upload64ImgHandle(Context context,String source){
		this.context = context;
		this.source=source;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String content = (String) msg.obj;
		Upload64ImgRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = Upload64ImgRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				eventsHandler.setActionEvent(new Upload64ImgEvent(true,rspinfo.msg,rspinfo.fileId,source));
			}else{
				eventsHandler.setActionEvent(new Upload64ImgEvent(false,rspinfo.msg,null,source));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
