/*
 * Shows a pull-to-refresh list of orders fetched through AccountInterface.getOrders with the
 * "daifahuo" arguments, ten per request. initView builds the views, starts the refresh header and
 * registers the page for events. initData, run once thanks to isFirstLoad, attaches the adapter
 * and the refresh, load-more, item and button listeners. Requests go out through the proxy,
 * replies come back in actionPerformed, and list changes are posted to the Handler, which edits
 * productArrayList (the list the adapter shows) and then notifies the adapter.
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
import com.prilatix.mamatuan.common.account.event.CancelOrderEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dfh;
import com.prilatix.mamatuan.common.account.event.QuickRefundEvent;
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
 * 待发货页面
 */

public class DaiFaHuoPage extends BasePager implements ActionEventListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The same instance is handed to QuanbuPageAdapter, so refreshDate and loadmoreDate change it
     * in place instead of replacing it; replacing it would leave the adapter showing the old list.
     */
    private ArrayList<Orders> productArrayList;
    private QuanbuPageAdapter quanbuPageAdapter;
    private AccountInterface accountInterface;
    /**
     * Holds the list taken off the latest Handler message; it is read only in the same case that
     * sets it.
     */
    private ArrayList<Orders> mlist;
    /**
     * Cleared at the end of the first initData, so a repeated call neither creates a second
     * adapter nor adds a second item decoration, which would double the spacing.
     */
    private boolean isFirstLoad = true;
    /**
     * Message.what codes that tell handleMessage which of the two update paths to run.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Starts at 2 because page 1 comes from refresh; after a refresh the first load-more asks for
     * page 2 and leaves count at 3.
     */
    private int count = 2;   //初始化上拉加载页数
    /**
     * Empty-state view, shown whenever productArrayList ends a refresh with no rows.
     */
    private RelativeLayout tv_nodata;
    public DaiFaHuoPage(Context context) {
        super(context);
    }

    /**
     * The no-argument Handler runs on the looper of the thread that built the page, so the list
     * and adapter are changed there and not in the event callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    // The cast relies on msg.obj being the ordersArrayList placed there by
                    // actionPerformed.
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

    /**
     * 下拉刷新数据的更新
     */
    private void refreshDate(ArrayList<Orders> list) {
        // A non-empty reply replaces every row; an empty one clears them; null changes nothing.
        // With 3 rows shown, a reply of 0 clears them and shows the empty view, while a null reply
        // keeps the 3 rows.
        if (list != null && list.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(list);
            // The adapter exists only after initData; a reply arriving earlier still fills
            // productArrayList, which the adapter shows once it is built on that list.
            if (quanbuPageAdapter != null)
                quanbuPageAdapter.notifyDataSetChanged();
        } else if (list != null && list.size() == 0) {  //服务器返回正常，解析数据也正确，只是数据个数是0
            productArrayList.clear();
            if (quanbuPageAdapter != null)
                quanbuPageAdapter.notifyDataSetChanged();
        }
        // This also covers a null reply when no rows were loaded, so the empty view appears in
        // that case too.
        if (productArrayList.size() == 0){
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载数据的更新
     */
    private void loadmoreDate(ArrayList<Orders> list) {
        // Appends one page after the current rows; an empty or null page leaves the list
        // unchanged.
        if (list != null && list.size() > 0) {
            productArrayList.addAll(list);
            quanbuPageAdapter.notifyDataSetChanged();
        }
    }
    /**
     *  初始化页面布局
     */
    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.page_order_quanbu, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_order_quanbu_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_quanbu_page_recyclerview);
        tv_nodata = (RelativeLayout) view.findViewById(R.id.tv_order_page_nodata);
        // The list is created before initRefresh and initEvent, so it exists before any request is
        // made.
        productArrayList = new ArrayList<>();
        initRefresh();
        initEvent();
        return view;
    }

    /**
     *  初始化页面数据
     */


    @Override
    public void initData() {
        if (isFirstLoad) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //设置布局管理器
            mRecyclerView.setLayoutManager(layoutManager);
            //设置Adapter
            quanbuPageAdapter = new QuanbuPageAdapter(mContext, R.layout.recyclerview_quanbu_page_item_new, productArrayList);
            mRecyclerView.setAdapter(quanbuPageAdapter);
            // 设置item边距
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext,0), DisplayUtil.dip2px(mContext,0), DisplayUtil.dip2px(mContext,10));
            mRecyclerView.addItemDecoration(spacesItemDecoration);
            //设置刷新控件监听
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh asks for page 1 and resets count, so the next load-more continues
                    // from page 2.
                    accountInterface.getOrders(1, "10", "2", "", "daifahuo", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The current count is sent as the page and then incremented at once. With
                    // count 2, page 2 is asked and count becomes 3; a failed reply turns it back
                    // to 2 in actionPerformed.
                    accountInterface.getOrders(count, "10", "2", "", "daifahuo", "loadmore");
                    count++;
                }
            });
            isFirstLoad = false;
            //adapter中的item的点击事件
            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes productArrayList, which is the list the adapter displays.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext, productArrayList.get(position).getOrderId());
                }
            });
            //adapter中的button点击事件
            quanbuPageAdapter.setButtonCancleInterface(new QuanbuPageAdapter.ButtonCancleInterface() {
                @Override
                public void CancleOnClick(Orders orders, String buttonText) {
                    // The action is chosen from the button's label text; labels other than the two
                    // matched here do nothing.
                    if (("取消订单").equals(buttonText)){
                        // A progress dialog is opened after the request, and actionPerformed
                        // closes it when the cancel result arrives.
                        accountInterface.cancelOrder(orders.getOrderId(), "quanbu");
                        showmeidialog_page();
                    }else if (("修改地址").equals(buttonText)){
                        OrderDetailActivity.gotoOrderDetailActivity(mContext, orders.getOrderId());
                    }
                }
            });
            quanbuPageAdapter.setButtonPayInterface(new QuanbuPageAdapter.ButtonPayInterface() {
                @Override
                public void PayOnClick(Orders orders, String buttonText) {
                    if (("极速退款").equals(buttonText)){
                        // The refund runs like a cancel: the dialog stays open until
                        // actionPerformed receives the refund result.
                        accountInterface.quickRefund(orders.getOrderId(), "quanbu");
                        showmeidialog_page();
                    }
                }
            });
        }
    }

    /**
     *  下拉刷新初始化
     */
    private void initRefresh(){
        MaterialHeader header = new MaterialHeader(mContext).setShowBezierWave(true);
        mRefreshLayout.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(footer);
        //设置头部的背景颜色
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        // autoRefresh is called here in initView, while the refresh listener is attached later in
        // initData.
        mRefreshLayout.autoRefresh();
    }


    /**
     *  初始化数据请求函数
     */
    private void initEvent(){
        EventsHandler.getIntance().registerListener(this);
        // Requests made through accountInterface go through LocalProxy to AccountHttpPostOp, which
        // is given this page; their results are handled in actionPerformed.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this),mContext);
    }
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The page receives events from EventsHandler and branches on the event type; each case
        // casts the event to the class that type carries.
        int eventType = actionEvent.getEventType();
        switch (eventType){
            case 125:   //获取待发货订单
                GetOrdersEvent_dfh getOrdersEvent = (GetOrdersEvent_dfh) actionEvent;
                // type matches the last argument passed to getOrders, so a refresh reply and a
                // load-more reply take different paths.
                if ("refresh".equals(getOrdersEvent.type)){     //下拉刷新的返回
                    // The indicator is finished before isOk is checked, so it stops on failure as
                    // well.
                    mRefreshLayout.finishRefresh();
                    if (getOrdersEvent.isOk){
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = getOrdersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    }
                }else if ("loadmore".equals(getOrdersEvent.type)){  //上拉加载的返回
                    mRefreshLayout.finishLoadmore();
                    if (getOrdersEvent.isOk){
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = getOrdersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    } else {
                        // Takes back the increment made in onLoadmore, so the failed page is asked
                        // for again next time.
                        count--;
                    }
                }else {
                    // Any other type stops both indicators, so neither keeps spinning.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case 158:   //取消订单
                // The dialog is closed before the result is checked, so it closes on failure too.
                closeMeiDialog_page();
                CancelOrderEvent cancelOrderEvent = (CancelOrderEvent) actionEvent;
                if (cancelOrderEvent.isOk){  //取消订单成功
                    // After a successful cancel the first page is reloaded and count reset, just
                    // as a pull-down refresh does.
                    accountInterface.getOrders(1, "10", "2", "", "daifahuo", "refresh");
                    count = 2;
                }
                break;
            case 159:   //极速退款
                closeMeiDialog_page();
                QuickRefundEvent quickRefundEvent = (QuickRefundEvent) actionEvent;
                if (quickRefundEvent.isOk){  //极速退款成功
                    // A successful refund reloads page 1 the same way.
                    accountInterface.getOrders(1, "10", "2", "", "daifahuo", "refresh");
                    count = 2;
                }
                break;
        }
    }
}
