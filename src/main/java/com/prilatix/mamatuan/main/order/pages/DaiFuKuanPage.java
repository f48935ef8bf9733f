/*
 * Shows a pull-to-refresh list of orders fetched through AccountInterface.getOrders with the
 * "daifukuan" arguments, ten per request. initView inflates the layout, sets up the refresh header
 * and footer and registers the page with EventsHandler. initData, run once thanks to isFirstLoad,
 * attaches the adapter and all listeners. Replies arrive in actionPerformed and are posted to a
 * Handler, which rewrites or extends productArrayList before notifying the adapter. A successful
 * payment or cancel event reloads page 1 and resets the load-more counter.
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
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dfk;
import com.prilatix.mamatuan.common.account.eventon.OrderPaySucceedEvent;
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
import com.prilatix.mamatuan.main.more.activity.OrdrePayActivity;
import com.prilatix.mamatuan.main.order.adapter.QuanbuPageAdapter;

import java.util.ArrayList;

/**
 * 待付款页面
 */

public class DaiFuKuanPage extends BasePager implements ActionEventListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Shared with QuanbuPageAdapter, so updates must change this instance in place for the adapter
     * to see them.
     */
    private ArrayList<Orders> productArrayList;
    private QuanbuPageAdapter quanbuPageAdapter;
    private AccountInterface accountInterface;
    /**
     * Keeps the list from the most recent Handler message; only read right after it is set.
     */
    private ArrayList<Orders> mlist;
    /**
     * Ensures initData wires the adapter, decoration and listeners once; a second pass would stack
     * another item decoration.
     */
    private boolean isFirstLoad = true;
    /**
     * what values that route a Handler message to refreshDate or loadmoreDate.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Page 1 belongs to refresh, so load-more begins at 2; each load-more request moves it one
     * step ahead.
     */
    private int count = 2;   //初始化上拉加载页数
    /**
     * Empty-state view, shown when a refresh leaves productArrayList without rows.
     */
    private RelativeLayout tv_nodata;
    public DaiFuKuanPage(Context context) {
        super(context);
    }

    /**
     * Built with no Looper argument, it handles messages on the thread that created the page,
     * where the list and adapter are updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    // The cast expects the ordersArrayList that actionPerformed put into msg.obj.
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
        // A non-empty reply replaces all rows and hides the empty view; an empty reply clears the
        // rows; null keeps whatever was shown. With 5 rows, a reply of 2 leaves 2 rows; a null
        // reply leaves 5.
        if (list != null && list.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(list);
            // The adapter is built only in initData; an earlier reply still fills
            // productArrayList, and the adapter shows it once it is created on that list.
            if (quanbuPageAdapter != null)
                quanbuPageAdapter.notifyDataSetChanged();
        } else if (list != null && list.size() == 0) {     //服务器返回正常，解析数据也正确，只是数据个数是0
            productArrayList.clear();
            if (quanbuPageAdapter != null)
                quanbuPageAdapter.notifyDataSetChanged();
        }
        // Covers the null-reply case as well: if nothing was loaded before, the empty view is
        // shown.
        if (productArrayList.size() == 0){
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载数据的更新
     */
    private void loadmoreDate(ArrayList<Orders> list) {
        // Adds the new page after the existing rows; an empty or null page changes nothing.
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
        // Created before initRefresh and initEvent, so the list exists before any request is made.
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
                    // Refresh always asks for page 1 and resets count, so the next load-more asks
                    // for page 2.
                    accountInterface.getOrders(1, "10", "1", "", "daifukuan", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    accountInterface.getOrders(count, "10", "1", "", "daifukuan", "loadmore");
                    // Incremented when the request goes out, before any reply, and taken back
                    // in actionPerformed if the request fails.
                    count++;
                }
            });
            // Set before the click listeners are attached; all of this runs in the same call.
            isFirstLoad = false;
            //adapter中的item的点击事件
            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position refers to productArrayList, the list the adapter renders.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext, productArrayList.get(position).getOrderId());
                }
            });
            //adapter中的button点击事件
            quanbuPageAdapter.setButtonCancleInterface(new QuanbuPageAdapter.ButtonCancleInterface() {
                @Override
                public void CancleOnClick(Orders orders, String buttonText) {
                    // Matching is done on the button's label text; other labels are ignored.
                    if (("取消订单").equals(buttonText)){
                        accountInterface.cancelOrder(orders.getOrderId(), "quanbu");
                        // The dialog stays open until actionPerformed receives the cancel result.
                        showmeidialog_page();
                    }
                }
            });
            quanbuPageAdapter.setButtonPayInterface(new QuanbuPageAdapter.ButtonPayInterface() {
                @Override
                public void PayOnClick(Orders orders, String buttonText) {
                    // The pay button opens the payment screen; the list is reloaded when a
                    // successful payment event reaches actionPerformed.
                    if (("去付款").equals(buttonText)){
                        OrdrePayActivity.gotoOrderPayActivity(mContext, orders.getOrderId(), "daifukuan");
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
        // accountInterface calls go through LocalProxy to AccountHttpPostOp, which is given this
        // page; their results are handled in actionPerformed.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this),mContext);
    }
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Branches on the event type from EventsHandler and casts the event to the class that type
        // carries.
        int eventType = actionEvent.getEventType();
        switch (eventType){
            case 124:   //获取待付款订单
                GetOrdersEvent_dfk getOrdersEvent = (GetOrdersEvent_dfk) actionEvent;
                // type matches the last argument of getOrders, which separates refresh replies
                // from load-more replies.
                if ("refresh".equals(getOrdersEvent.type)){     //下拉刷新的返回
                    // Finishing the indicator before checking isOk stops the spinner even when the
                    // request fails.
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
                        // Undoes the increment made in onLoadmore; with count 4 after asking for
                        // page 3, a failure returns it to 3 so page 3 is asked for again.
                        count--;
                    }
                }else {
                    // For any other type both indicators are stopped so neither keeps spinning.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case 1004:  //订单支付
                // This case closes no dialog, because the pay button opened none.
                OrderPaySucceedEvent orderPaySucceedEvent = (OrderPaySucceedEvent) actionEvent;
                if (orderPaySucceedEvent.isOk){ //支付成功
                    // After a successful payment, page 1 is reloaded and count reset, so the paid
                    // order's change shows in the list.
                    accountInterface.getOrders(1, "10", "1", "", "daifukuan", "refresh");
                    count = 2;
                }
                break;
            case 158:   //取消订单
                // Closing first means the dialog goes away whether or not the cancel succeeded.
                closeMeiDialog_page();
                CancelOrderEvent cancelOrderEvent = (CancelOrderEvent) actionEvent;
                if (cancelOrderEvent.isOk){  //取消订单成功
                    // A successful cancel reloads page 1 and resets count.
                    accountInterface.getOrders(1, "10", "1", "", "daifukuan", "refresh");
                    count = 2;
                }
                break;
        }
    }
}
