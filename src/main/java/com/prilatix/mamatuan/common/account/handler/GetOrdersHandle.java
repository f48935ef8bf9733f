/*
 * Turns an order-list reply, passed as a JSON string in Message.obj, into one of seven order
 * events and dispatches it through the shared EventsHandler singleton. The sources string given at
 * construction picks which event class is used. handleMessage parses the reply with
 * GetOrdersRspinfo.parseJson and builds the matching event in one if-chain. A second chain tests
 * the same strings to set that event, and then eventHandler() is called. When no reply was parsed,
 * an ErrorEvent with code 2 is dispatched instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetOrdersEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dfh;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dfk;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dpj;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dsh;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_search;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_sh;
import com.prilatix.mamatuan.common.account.parse.GetOrdersRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

/**
 * 获取订单信息
 */
public class GetOrdersHandle extends Handler {
    private Context context;
    /**
     * Picks the event class for the result. Only "quanbu", "daifukuan", "daifahuo", "daishouhuo",
     * "daipingjia", "shouhou" and "search" are recognised, and they are compared case-sensitively.
     */
    private String sources;
    /**
     * Passed unchanged into whichever event is built, on success and on failure alike; this class
     * never reads it otherwise.
     */
    private String type;

    public GetOrdersHandle(Context context, String sources, String type) {
        this.context = context;
        this.sources = sources;
        this.type = type;
    }

    /**
     * Runs on the thread of the Looper this Handler is bound to. With the implicit no-argument
     * Handler constructor, that is the thread that created this object.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String json = (String) msg.obj;

        // Stays null when json is null, because parsing is skipped; that routes control to the
        // ErrorEvent branch at the end.
        GetOrdersRspinfo getOrdersRspinfo = null;

        if (json != null) {
            getOrdersRspinfo = GetOrdersRspinfo.parseJson(json);
        } else {
            ToastUtil.toast(json);
        }

        EventsHandler eventHandler = EventsHandler.getIntance();

        // Only the one variable matching sources gets a value; the other six stay null.
        GetOrdersEvent getOrdersEvent = null;
        GetOrdersEvent_dfk getOrders_dfk = null;
        GetOrdersEvent_dfh getOrders_dfh = null;
        GetOrdersEvent_dsh getOrders_dsh = null;
        GetOrdersEvent_dpj getOrders_dpj = null;
        GetOrdersEvent_sh getOrders_sh = null;
        GetOrdersEvent_search getOrders_search = null;

        if (getOrdersRspinfo != null) {

            // "Y".equals copes with a null Flag, which counts as failure. Example: Flag "Y" with
            // sources "daifahuo" builds GetOrdersEvent_dfh(true, errorMsg, ordersArrayList, type).
            if ("Y".equals(getOrdersRspinfo.Flag)) {
                if ("quanbu".equals(sources)) {
                    getOrdersEvent = new GetOrdersEvent(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("daifukuan".equals(sources)) {
                    getOrders_dfk = new GetOrdersEvent_dfk(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("daifahuo".equals(sources)) {
                    getOrders_dfh = new GetOrdersEvent_dfh(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("daishouhuo".equals(sources)) {
                    getOrders_dsh = new GetOrdersEvent_dsh(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("daipingjia".equals(sources)) {
                    getOrders_dpj = new GetOrdersEvent_dpj(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("shouhou".equals(sources)) {
                    getOrders_sh = new GetOrdersEvent_sh(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                } else if ("search".equals(sources)) {
                    getOrders_search = new GetOrdersEvent_search(true, getOrdersRspinfo.errorMsg, getOrdersRspinfo.ordersArrayList, type);
                }
            } else {
                // Failure events keep errorMsg and type but carry a null order list.
                if ("quanbu".equals(sources)) {
                    getOrdersEvent = new GetOrdersEvent(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("daifukuan".equals(sources)) {
                    getOrders_dfk = new GetOrdersEvent_dfk(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("daifahuo".equals(sources)) {
                    getOrders_dfh = new GetOrdersEvent_dfh(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("daishouhuo".equals(sources)) {
                    getOrders_dsh = new GetOrdersEvent_dsh(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("daipingjia".equals(sources)) {
                    getOrders_dpj = new GetOrdersEvent_dpj(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("shouhou".equals(sources)) {
                    getOrders_sh = new GetOrdersEvent_sh(false, getOrdersRspinfo.errorMsg, null, type);
                } else if ("search".equals(sources)) {
                    getOrders_search = new GetOrdersEvent_search(false, getOrdersRspinfo.errorMsg, null, type);
                }
            }

            // This chain must test the same strings as the one above, or a null variable would be
            // set. If sources is unrecognised, nothing is set here, yet eventHandler() still runs
            // below.
            if ("quanbu".equals(sources)) {
                eventHandler.setActionEvent(getOrdersEvent);
            } else if ("daifukuan".equals(sources)) {
                eventHandler.setActionEvent(getOrders_dfk);
            } else if ("daifahuo".equals(sources)) {
                eventHandler.setActionEvent(getOrders_dfh);
            } else if ("daishouhuo".equals(sources)) {
                eventHandler.setActionEvent(getOrders_dsh);
            } else if ("daipingjia".equals(sources)) {
                eventHandler.setActionEvent(getOrders_dpj);
            } else if ("shouhou".equals(sources)) {
                eventHandler.setActionEvent(getOrders_sh);
            } else if ("search".equals(sources)) {
                eventHandler.setActionEvent(getOrders_search);
            }

            eventHandler.eventHandler();
        } else {
            // Reached when json was null or parseJson gave back null; the second argument is null.
            eventHandler.setActionEvent(new ErrorEvent(2, null));
            eventHandler.eventHandler();
        }
    }
}
