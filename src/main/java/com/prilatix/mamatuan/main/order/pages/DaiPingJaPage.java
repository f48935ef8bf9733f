/*
 * Shows a pull-to-refresh, pageable list of orders fetched with the "daipingjia" tag, and lets the
 * user open an order or delete it. initView builds the views and the account proxy, and initData
 * attaches the adapter and the listeners once. Requests go out through accountInterface, and
 * replies come back to actionPerformed as events. Each successful reply is posted to handler,
 * which replaces or extends productArrayList and notifies the adapter. count tracks the next page
 * for load more and is reset whenever page 1 is requested again.
 */
package com.prilatix.mamatuan.main.order.pages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.DelClosedOrderEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dpj;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.activity.OrderDetailActivity;
import com.prilatix.mamatuan.main.order.adapter.QuanbuPageAdapter;

import java.util.ArrayList;

/**
 * Function:待评价页面
 */

public class DaiPingJaPage extends BasePager implements ActionEventListener {

    /**
     * Set false at the end of the first initData, so the adapter, decoration and listeners are
     * attached only once however often initData runs.
     */
    private boolean isFirstLoad = true;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is built on this same list object and item clicks index into it, so it is only
     * cleared and filled in place, never reassigned.
     */
    private ArrayList<Orders> productArrayList;
    private QuanbuPageAdapter quanbuPageAdapter;
    private AccountInterface accountInterface;
    private RelativeLayout tv_nodata;
    private int count = 2;//加载更多页数

    //加载请求
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Holds the last list taken from a message; it is only handed on to refreshDate or
     * loadmoreDate.
     */
    private ArrayList<Orders> mlist;

    public DaiPingJaPage(Context mContext) {
        super(mContext);
    }

    //设置请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that created the page, so list and
            // adapter changes run there whichever thread delivered the reply.
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList<Orders>) msg.obj;
                    refreshDate(mlist);
                    break;

                case LOADMORE_EVENT:
                    mlist = (ArrayList<Orders>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };
//刷新
    private void refreshDate(ArrayList<Orders> list) {
        // A non-empty reply replaces the list, an empty one clears it, and null leaves it as it
        // was; for example, a reply of 0 orders clears the list, notifies the adapter and then
        // shows the no-data view.
        if (list != null && list.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(list);
            if (quanbuPageAdapter != null) {
                quanbuPageAdapter.notifyDataSetChanged();
            }
        } else if (list != null && list.size() == 0) {
            productArrayList.clear();
            if (quanbuPageAdapter != null) {
                quanbuPageAdapter.notifyDataSetChanged();
            }
        }
        // Runs after either branch, so the no-data view also appears when a null reply arrives
        // while the list is already empty.
        if (productArrayList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }
//加载更多
    private void loadmoreDate(ArrayList<Orders> list) {
        // Appends a page at the end; a null or empty page changes nothing, and the no-data view is
        // not touched here.
        if (list != null && list.size() > 0) {
            productArrayList.addAll(list);
            quanbuPageAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public View initView() {
        // Views must be found before initRefresh and initEvent, which use mRefreshLayout and set
        // up accountInterface.
        view = View.inflate(mContext, R.layout.page_order_quanbu, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_order_quanbu_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_quanbu_page_recyclerview);
        tv_nodata = (RelativeLayout) view.findViewById(R.id.tv_order_page_nodata);
        productArrayList = new ArrayList<>();
        // autoRefresh is requested here, while the refresh listener that sends the request is only
        // attached later in initData.
        initRefresh();
        initEvent();
        return view;
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            quanbuPageAdapter = new QuanbuPageAdapter(mContext,R.layout.recyclerview_quanbu_page_item_new, productArrayList);
            mRecyclerView.setAdapter(quanbuPageAdapter);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 0),
                    DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 10));

            mRecyclerView.addItemDecoration(spacesItemDecoration);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull to refresh always asks for page 1 and resets count, so the next load
                    // more asks for page 2.
                    accountInterface.getOrders(1, "10", "5", "", "daipingjia", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The current count is sent before it is raised, so the first load more asks
                    // for page 2, the next for page 3. A failed request steps count back.
                    accountInterface.getOrders(count, "10", "5", "", "daipingjia", "loadmore");
                    count++;
                }
            });
            isFirstLoad = false;

            //点击item跳转到订单详情
            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes productArrayList, the same list the adapter shows.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext, productArrayList.get(position).getOrderId());

                }
            });

            //item中的按钮回调
            quanbuPageAdapter.setButtonCancleInterface(new QuanbuPageAdapter.ButtonCancleInterface() {
                @Override
                public void CancleOnClick(Orders item, String action) {

                }
            });
            /**
             * 根据订单状态行为回调
             */
            quanbuPageAdapter.setButtonPayInterface(new QuanbuPageAdapter.ButtonPayInterface() {
                @Override
                public void PayOnClick(Orders item, String action) {
                    //删除订单
                    if ("删除订单".equals(action)) {
                        // Deletion runs only for the action "删除订单"; the dialog shown here is
                        // closed when the reply arrives as event 187.
                        accountInterface.delClosedOrder(item.getOrderId(), "daipingjia");
                        showmeidialog_page();
                    }

                }
            });

        }

    }

    private void initRefresh() {
        //设置 Header 为 Material风格
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        //设置 Footer 为 球脉冲
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        //设置 主题颜色
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        //触发刷新
        mRefreshLayout.autoRefresh();
    }

    private void initEvent() {
        // Registering with the shared EventsHandler is what routes events to actionPerformed.
        EventsHandler.getIntance().registerListener(this);
        AccountHttpPostOp httpPostOp = new AccountHttpPostOp(mContext, this);
        // Every account request on this page goes through this proxy built by LocalProxy around
        // httpPostOp.
        accountInterface = (AccountInterface) LocalProxy.newInstance(httpPostOp, mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 127:
                // Event type 127 is cast to GetOrdersEvent_dpj; its type field tells a refresh
                // reply from a load-more reply.
                GetOrdersEvent_dpj ordersEvent = (GetOrdersEvent_dpj) event;
                if ("refresh".equals(ordersEvent.type)) {
                    // The header animation stops whether or not the request succeeded; only a
                    // successful reply reaches the handler.
                    mRefreshLayout.finishRefresh();
                    if (ordersEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    }

                } else if ("loadmore".equals(ordersEvent.type)) {
                    mRefreshLayout.finishLoadmore();
                    if (ordersEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    } else {
                        // For example, after a page-2 request count is 3; a failure makes it 2
                        // again, so the next load more retries page 2.
                        count--;
                    }

                } else {
                    // A reply with any other type ends both the header and the footer animation.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                break;

            case 187:
                // The dialog is closed before the result is checked, so it also closes when the
                // delete fails.
                closeMeiDialog_page();
                DelClosedOrderEvent delClosedOrderEvent = (DelClosedOrderEvent) event;
                if (delClosedOrderEvent.isOk) {
                    // After a successful delete, page 1 is reloaded and count goes back to 2.
                    accountInterface.getOrders(1, "10", "5", "", "daipingjia", "refresh");
                    count = 2;
                }
                break;
        }
    }
}
