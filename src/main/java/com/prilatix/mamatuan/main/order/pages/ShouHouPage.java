/*
 * Shows the after-sales orders in a pull-to-refresh list, requested with a fixed third argument of
 * "9" and the "shouhou" tag, and handles the buttons on each order. initView inflates the shared
 * order layout, starts the refresh animation, registers for events and builds the account proxy.
 * initData must come after it and sets up the adapter and listeners once. Results arrive in
 * actionPerformed as event 128 and pass through handler to refreshDate or loadmoreDate, which edit
 * productArrayList, the list behind the adapter. count is the page the next load-more asks for: it
 * goes up when the request is sent and back down on failure.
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
import com.prilatix.mamatuan.common.account.event.CommitReceiptEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_sh;
import com.prilatix.mamatuan.common.account.event.QuickRefundEvent;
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
import com.prilatix.mamatuan.main.more.activity.OrderCommentActivity;
import com.prilatix.mamatuan.main.more.activity.OrderDetailActivity;
import com.prilatix.mamatuan.main.more.activity.OrdrePayActivity;
import com.prilatix.mamatuan.main.order.adapter.QuanbuPageAdapter;

import java.util.ArrayList;

/**
 *  售后/退货页面。
 */

public class ShouHouPage extends BasePager implements ActionEventListener {

    private RecyclerView mRecyclerView;
    private QuanbuPageAdapter quanbuPageAdapter;
    /**
     * Backing list of the adapter: refreshDate replaces its contents and loadmoreDate appends to
     * it.
     */
    private ArrayList<Orders> productArrayList;

    /**
     * Last list delivered through handler; it is only used inside handleMessage.
     */
    private ArrayList<Orders> mlist;

    private SmartRefreshLayout mRefreshLayout;

    private RelativeLayout tv_nodata;

    /**
     * Keeps the one-time setup in initData from running twice, which would stack decorations and
     * replace the adapter.
     */
    private boolean isFirstLoad = true;

    //刷新or加载更多
    private final static int REFRESH_EVENT = 10;
    /**
     * Message codes that tell handler whether a result replaces the list or extends it.
     */
    private final static int LOADMORE_EVENT = 20;

    /**
     * Next page to request. Example: after a refresh count is 2, and a pull-up requests page 2 and
     * moves count to 3 at once. If that result is not ok, count drops back to 2 so the next pull
     * asks for page 2 again; if it is ok, count stays 3.
     */
    private int count = 2;

    public ShouHouPage(Context context) {
        super(context);
    }

    private AccountInterface accountInterface;

    @Override
    public View initView() {
        // Uses the same layout and view ids as the all-orders page.
        view = View.inflate(mContext, R.layout.page_order_quanbu, null);

        mRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.layout_order_quanbu_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_quanbu_page_recyclerview);
        tv_nodata = (RelativeLayout) view.findViewById(R.id.tv_order_page_nodata);

        productArrayList = new ArrayList<>();

        initRefresh();

        //注册事件
        initEvent();
        return view;
    }

    /**
     * Bound to the looper of the thread that constructs the page; results posted here update the
     * list and adapter on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList)msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList)msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * Non-empty results replace the list and hide the empty view, empty results clear it, and null
     * keeps the current rows. The adapter checks let a result that arrives before initData still
     * fill productArrayList, and the adapter created later over that same list shows it. The empty
     * view is shown whenever nothing is left.
     */
    private void refreshDate(ArrayList<Orders> mlist) {
        if (mlist != null && mlist.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(mlist);
            if (quanbuPageAdapter != null){
                quanbuPageAdapter.notifyDataSetChanged();
            }
        } else if (mlist != null && mlist.size() == 0) {
            productArrayList.clear();
            if (quanbuPageAdapter != null){
                quanbuPageAdapter.notifyDataSetChanged();
            }
        }

        if (productArrayList.size() == 0) {    //判断加载出来的条目
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a further page; a null or empty result adds nothing and changes no view.
     */
    private void loadmoreDate(ArrayList<Orders> list) {
        if (list != null && list.size() > 0) {
            productArrayList.addAll(list);
            quanbuPageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initData() {
        if (isFirstLoad) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter keeps a reference to productArrayList, so orders stored by an earlier
            // refreshDate show up once it is attached.
            quanbuPageAdapter = new QuanbuPageAdapter(mContext, R.layout.recyclerview_quanbu_page_item_new, productArrayList);
            mRecyclerView.setAdapter(quanbuPageAdapter);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext,0),
                    DisplayUtil.dip2px(mContext,0),DisplayUtil.dip2px(mContext,10));
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            // Sending a refresh sets count to 2 at once, because the refresh itself fetches page
            // 1.
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                //从服务器获取数据
                accountInterface.getOrders(1, "10", "9","", "shouhou", "refresh");
                count = 2;
            }
        });
            // Passes the current count as the page before advancing it.
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {

                 //从服务器加载更新数据
                accountInterface.getOrders(count, "10", "9","", "shouhou", "loadmore");
                 // Increments here; a failed load steps it back in actionPerformed.
                 ++count;
            }
            });
            isFirstLoad = false;

            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes productArrayList, the list the adapter was built on.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext,productArrayList.get(position).getOrderId());
                }
            });
            //获取回调的数据  取消订单
            quanbuPageAdapter.setButtonCancleInterface(new QuanbuPageAdapter.ButtonCancleInterface() {
                // Only the two labels below do anything. A cancel shows a dialog that
                // actionPerformed closes on event 158.
                @Override
                public void CancleOnClick(Orders orders,String string) {
                    //取消订单
                    if ("取消订单".equals(string)){
                        accountInterface.cancelOrder(orders.getOrderId(),"quanbu");
                        showmeidialog_page();
                    }else if ("修改地址".equals(string)){
                        OrderDetailActivity.gotoOrderDetailActivity(mContext,orders.getOrderId());
                    }
                }
            });
            //获取回调的数据  去支付、极速退款......
            quanbuPageAdapter.setButtonPayInterface(new QuanbuPageAdapter.ButtonPayInterface() {
                // The refund and receipt labels call the server and show a dialog, which is closed
                // on event 159 or 160; the other labels only open another screen.
                @Override
                public void PayOnClick(Orders orders,String string) {
                    if ("去付款".equals(string)){
                        OrdrePayActivity.gotoOrderPayActivity(mContext,orders.getOrderNo(),"quanbu");
                    }else if ("极速退款".equals(string)){
                        accountInterface.quickRefund(orders.getOrderId(),"quanbu");
                        showmeidialog_page();
                    }else if ("确认收货".equals(string)){
                        accountInterface.commitReceipt(orders.getOrderId(),"quanbu");
                        showmeidialog_page();
                    }else if ("去评价".equals(string)){
                        OrderCommentActivity.gotoOrderCommentActivity(mContext,orders.getOrderNo());
                    }
                }
            });
        }
    }

    /**
     * 初始化刷新。
     */
    private void initRefresh() {
        //设置 Header 为 Material样式
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        //设置 Footer 为 球脉冲 样式
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        //全局设置主题颜色
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        //一进来就自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * 注册事件，初始化数据。
     */
    private void initEvent() {
        // Registering routes the request results to actionPerformed; the proxy built next is
        // handed this page too.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this), mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only event 128 carries order lists here. When ok, the cancel, refund and receipt results
        // (158 to 160) request page 1 and reset count, and a local payment success (1004) requests
        // page 1 as well.
        switch (event.getEventType()) {
            case 128: //获取售后订单
                GetOrdersEvent_sh ordersEvent = (GetOrdersEvent_sh) event;
                if ("refresh".equals(ordersEvent.type)) {
                    // The spinner is stopped before isOk is checked, so a failed request does not
                    // leave it running.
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
                        // Undoes the advance made when the load-more was sent, so the same page is
                        // asked for next time.
                        --count;
                    }

                } else {
                    // A type that matches neither tag stops both indicators.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case 158: //取消订单
                // Closes the dialog opened by the button callback, whatever the result.
                closeMeiDialog_page();
                CancelOrderEvent cancelOrderEvent = (CancelOrderEvent)event;
                if (cancelOrderEvent.isOk){
                    accountInterface.getOrders(1, "10", "9","", "shouhou", "refresh");
                    count = 2;
                }
                break;
            case 159: //极速退款
                closeMeiDialog_page();
                QuickRefundEvent quickRefundEvent = (QuickRefundEvent)event;
                if (quickRefundEvent.isOk){
                    accountInterface.getOrders(1, "10", "9","", "shouhou", "refresh");
                    count = 2;
                }
                break;
            case 160: //确认收货
                closeMeiDialog_page();
                CommitReceiptEvent commitReceiptEvent = (CommitReceiptEvent)event;
                if (commitReceiptEvent.isOk){
                    accountInterface.getOrders(1, "10", "9","", "shouhou", "refresh");
                    count = 2;
                }
                break;
            case 1004://客户端的本地支付事件，支付成功后回调、刷新订单
                OrderPaySucceedEvent orderPaySucceedEvent = (OrderPaySucceedEvent)event;
                if (orderPaySucceedEvent.isOk){
                    accountInterface.getOrders(1, "10", "9","", "shouhou", "refresh");
                }
                break;
            default:
                break;
        }
    }
}
