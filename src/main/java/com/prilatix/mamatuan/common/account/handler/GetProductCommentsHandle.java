/*
 * Converts a product-comments reply in Message.obj into a GetProductCommentsEvent tagged with the
 * source string given at construction, then dispatches it through the EventsHandler singleton.
 * Success means errorCode 0. Any other code gives an event with a null comment list. A reply that
 * was not parsed gives an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductCommentsEvent;
import com.prilatix.mamatuan.common.account.parse.GetProductCommentsRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * 根据产品ID获取该产品的所有评论
 */
public class GetProductCommentsHandle extends Handler {
    private Context context;
    /**
     * Copied unchanged into the event on both success and failure; this handler never inspects its
     * value.
     */
    private String source;

    public GetProductCommentsHandle(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;
        GetProductCommentsRspinfo getProductCommentRspinfo = null;
        if (json != null) {
            getProductCommentRspinfo = GetProductCommentsRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }
        EventsHandler eventHandler = EventsHandler.getIntance();

        GetProductCommentsEvent getProductCommentEvent = null;
        if (getProductCommentRspinfo != null) {
            // Example: errorCode 0 with three parsed comments yields an event with true and that
            // three-item list. errorCode 1 yields false and a null list, still tagged with source.
            if (getProductCommentRspinfo.errorCode == 0) {
                getProductCommentEvent = new GetProductCommentsEvent(true, getProductCommentRspinfo.errorMsg, getProductCommentRspinfo.commentsArrayList, source);
            } else {
                getProductCommentEvent = new GetProductCommentsEvent(false, getProductCommentRspinfo.errorMsg, null, source);
            }
            eventHandler.setActionEvent(getProductCommentEvent);
            eventHandler.eventHandler();
        } else {
            eventHandler.setActionEvent(new ErrorEvent(2, null));
            eventHandler.eventHandler();
        }
    }
}
