/*
 * Turns a product-detail reply from Message.obj into a GetProductDetailEvent and dispatches it
 * through the EventsHandler singleton. A Flag of "Y" marks success and passes productDetail along
 * with msg. Any other Flag, null included, passes msg with a null detail. When no reply was
 * parsed, an ErrorEvent with code 2 is dispatched instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductDetailEvent;
import com.prilatix.mamatuan.common.account.parse.GetProductDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/***
 * 根据产品的ID获取产品详情
 */
public class GetProductDetailHandle extends Handler {
    private Context context;

    public GetProductDetailHandle(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String json = (String) msg.obj;

        GetProductDetailRspinfo getProductDetailRspinfo = null;

        if (json != null) {
            getProductDetailRspinfo = GetProductDetailRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }

        EventsHandler eventHandler = EventsHandler.getIntance();

        if (getProductDetailRspinfo != null) {
            GetProductDetailEvent getProductDetailEvent = null;

            // Both outcomes read msg rather than errorMsg, so the failure text comes from the same
            // field as the success text.
            if ("Y".equals(getProductDetailRspinfo.Flag)) {
                getProductDetailEvent = new GetProductDetailEvent(true, getProductDetailRspinfo.msg, getProductDetailRspinfo.productDetail);
            } else {
                getProductDetailEvent = new GetProductDetailEvent(false, getProductDetailRspinfo.msg, null);
            }
            eventHandler.setActionEvent(getProductDetailEvent);
            eventHandler.eventHandler();
        } else {
            // Reached when json is null, because parseJson is then never called.
            eventHandler.setActionEvent(new ErrorEvent(2, null));
            eventHandler.eventHandler();
        }
    }

}
