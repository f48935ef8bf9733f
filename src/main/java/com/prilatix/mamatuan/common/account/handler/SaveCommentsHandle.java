/*
 * Relays the server's reply to saving a comment as a SaveCommentsEvent on the shared EventsHandler
 * singleton. handleMessage parses the string in msg.obj and marks success only when the parsed
 * Flag is "Y". It falls back to an ErrorEvent with code 2 when no reply could be parsed.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.SaveCommentsEvent;
import com.prilatix.mamatuan.common.account.parse.SaveCommentsRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * @描述: 保存评论
 */
public class SaveCommentsHandle extends Handler {

	private Context	context;
	private String sources;

	public SaveCommentsHandle(Context context,String sources){
		this.context = context;
		this.sources=sources;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must hold a String or null; any other type makes this cast throw
		// ClassCastException before any event is set.
		String content = (String) msg.obj;
		SaveCommentsRspinfo rspinfo = null;
		if (content != null) {
			rspinfo = SaveCommentsRspinfo.parseJson(content);
		} else {
			ToastUtil.toast(content);
			rspinfo = null;
		}
		EventsHandler eventsHandler = EventsHandler.getIntance();
		if (rspinfo != null) {
			if("Y".equals(rspinfo.Flag)){
				//保存评论成功
				eventsHandler.setActionEvent(new SaveCommentsEvent(true,rspinfo.msg));
			}else{
				eventsHandler.setActionEvent(new SaveCommentsEvent(false,rspinfo.msg));
			}
			eventsHandler.eventHandler();
		} else {
			eventsHandler.setActionEvent(new ErrorEvent(2,null));
			eventsHandler.eventHandler();
		}
	}

}
