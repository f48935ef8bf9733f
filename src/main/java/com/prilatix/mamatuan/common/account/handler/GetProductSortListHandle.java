/*
 * Turns a product category list reply from Message.obj into one of two events, chosen by the flag
 * string given at construction, and dispatches it through the EventsHandler singleton. "main"
 * yields GetProductSortListEvent and "sort" yields GetProductSortListEvent_sort. The event is
 * built in one chain and set in a second chain that tests the same strings, and then
 * eventHandler() runs. A reply that was not parsed dispatches an ErrorEvent with code 2.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductSortListEvent;
import com.prilatix.mamatuan.common.account.event.GetProductSortListEvent_sort;
import com.prilatix.mamatuan.common.account.parse.GetProductSortListRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 *  获取产品分类列表，main:主页菜单条目；sort：分类页面菜单条目
 */
public class GetProductSortListHandle extends Handler {
    private Context context;
    /**
     * Compared case-sensitively with "main" and "sort"; any other value, null included, builds and
     * sets no event.
     */
    private String flag;

    public GetProductSortListHandle(Context context, String flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;
        GetProductSortListRspinfo getProductSortListRspinfo = null;
        if (json != null) {
            getProductSortListRspinfo = GetProductSortListRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }
        EventsHandler eventHandler = EventsHandler.getIntance();

        GetProductSortListEvent getProductSortListEvent = null;
        GetProductSortListEvent_sort getProductSortListEvent_sort = null;
        if (getProductSortListRspinfo != null) {
            //以下处理接口返回的数据
            if ("Y".equals(getProductSortListRspinfo.Flag)) {
                // Success events carry msg, whereas the failure branch passes errorMsg instead.
                // "Y".equals treats a null Flag as failure; for example, Flag "N" with flag "sort"
                // builds GetProductSortListEvent_sort(false, errorMsg).
                if ("main".equals(flag)) {
                    getProductSortListEvent = new GetProductSortListEvent(true, getProductSortListRspinfo.msg);
                } else if ("sort".equals(flag)) {
                    getProductSortListEvent_sort = new GetProductSortListEvent_sort(true, getProductSortListRspinfo.msg);
                }
            } else {
                if ("main".equals(flag)) {
                    getProductSortListEvent = new GetProductSortListEvent(false, getProductSortListRspinfo.errorMsg);
                } else if ("sort".equals(flag)) {
                    getProductSortListEvent_sort = new GetProductSortListEvent_sort(false, getProductSortListRspinfo.errorMsg);
                }
            }

            // Must mirror the strings of the building chain above; otherwise a variable that was
            // never assigned would be set as the event.
            if ("main".equals(flag)) {
                eventHandler.setActionEvent(getProductSortListEvent);
            } else if ("sort".equals(flag)) {
                eventHandler.setActionEvent(getProductSortListEvent_sort);
            }

            // Called even when flag matched neither string, in which case no event was set just
            // above.
            eventHandler.eventHandler();
        } else {
            eventHandler.setActionEvent(new ErrorEvent(2, null));
            eventHandler.eventHandler();
        }
    }
}
