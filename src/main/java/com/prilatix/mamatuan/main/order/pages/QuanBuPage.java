/*
 * Shows every order of the user in a pull-to-refresh list, loads it page by page from the server
 * and handles the buttons on each order. initView inflates the layout, starts the refresh
 * animation, registers the page for events and builds the account proxy. initData must come after
 * it: on its first call it attaches the adapter and the listeners. Requests go out through
 * accountInterface and come back as events in actionPerformed. From there they pass through
 * handler to refreshDate or loadmoreDate, which change productArrayList, the list the adapter
 * shows, while count holds the page the next load-more asks for.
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
import com.prilatix.mamatuan.common.account.event.DelClosedOrderEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent;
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
 *  订单的全部页面Page
 */

public class QuanBuPage extends BasePager implements ActionEventListener {
    private RecyclerView mRecyclerView;
    private QuanbuPageAdapter quanbuPageAdapter;
    /**
     * Backing list of the adapter: refreshDate replaces its contents and loadmoreDate appends to
     * it, and the field is not reassigned after initView.
     */
    private ArrayList<Orders> productArrayList;

    /**
     * Last list delivered through handler; it is only written and read in handleMessage.
     */
    private ArrayList<Orders> mlist;

    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout tv_nodata;

    /**
     * Lets initData build the adapter, item decoration and listeners only on its first call; a
     * second pass would add another decoration and replace the adapter.
     */
    private boolean isFirstLoad = true;

    //刷新or加载更多
    private final static int REFRESH_EVENT = 10;
    /**
     * Message codes that actionPerformed uses to tell handler whether a result replaces the list
     * or extends it.
     */
    private final static int LOADMORE_EVENT = 20;

    /**
     * Page number the next load-more requests; page 1 always comes from a refresh, so after a
     * refresh it is 2. Example: after a refresh count is 2, a successful load of page 2 makes it
     * 3, and if that load fails it stays 2 and the next pull asks for page 2 again.
     */
    private int count = 2;

    public QuanBuPage(Context context,String type) {
        super(context);
    }

    private AccountInterface accountInterface;

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.page_order_quanbu, null);

        mRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.layout_order_quanbu_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_quanbu_page_recyclerview);
        tv_nodata = (RelativeLayout) view.findViewById(R.id.tv_order_page_nodata);

        productArrayList = new ArrayList<>();

        // Must follow the findViewById calls above, because it configures mRefreshLayout.
        initRefresh();

        //注册事件
        initEvent();
        return view;
    }

    /**
     * Built with no looper argument, so it is bound to the looper of the thread that constructs
     * the page; actionPerformed sends results here so that list and adapter changes run on that
     * thread.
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
     * Replaces the list with a page-1 result. A non-empty result hides the empty view and swaps in
     * the new orders, an empty result clears the shown orders, and null leaves the current orders
     * as they are. The empty view is then shown whenever nothing is left: null on a first load
     * shows it, while null after an earlier good refresh keeps the old rows.
     */
    private void refreshDate(ArrayList<Orders> mlist) {
        if (mlist != null && mlist.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(mlist);
            quanbuPageAdapter.notifyDataSetChanged();
        } else if (mlist != null && mlist.size() == 0) {
            productArrayList.clear();
            quanbuPageAdapter.notifyDataSetChanged();
        }

        if (productArrayList.size() == 0) {    //判断加载出来的条目
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a further page; a null or empty result adds nothing and leaves the empty view
     * unchanged, so reaching the end simply stops the list from growing.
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
            quanbuPageAdapter = new QuanbuPageAdapter(mContext, R.layout.recyclerview_quanbu_page_item_new, productArrayList);
            mRecyclerView.setAdapter(quanbuPageAdapter);
            // The spacing values are in dp and are converted to pixels for the current screen.
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 0),
                    DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 10));
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            // A pull-down always asks for page 1 with the "refresh" tag that actionPerformed
            // matches on.
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    //从服务器获取数据   获取订单，需要传状态值
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                    // The reset happens when the request is sent, and again when a page-1 result arrives.
                    count = 2;
                }
            });
            // Asks for page count with the "loadmore" tag, using the same arguments as a refresh
            // otherwise.
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    //从服务器加载更新数据   获取订单，需要传状态值
                    accountInterface.getOrders(count, "10", "","", "quanbu", "loadmore");
                    // Advances only when the result of this request arrives successfully.
                }
            });
            isFirstLoad = false;

            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes productArrayList because the adapter was built on that
                    // list.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext,productArrayList.get(position).getOrderId());
                }
            });
            //获取回调的数据  取消订单
            quanbuPageAdapter.setButtonCancleInterface(new QuanbuPageAdapter.ButtonCancleInterface() {
                // string is the label of the pressed button, and labels other than the two below
                // are ignored. Cancelling calls the server, so a dialog is shown here and closed
                // when event 158 arrives.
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
                // Labels that call the server show a dialog, which actionPerformed closes on the
                // matching result event (159, 160 or 187); the other labels only open another
                // screen.
                @Override
                public void PayOnClick(Orders orders,String string) {
                    if ("去付款".equals(string)){
                        OrdrePayActivity.gotoOrderPayActivity(mContext,orders.getOrderId(),"quanbu");
                    }else if ("极速退款".equals(string)){
                        accountInterface.quickRefund(orders.getOrderId(),"quanbu");
                        showmeidialog_page();
                    }else if ("确认收货".equals(string)){
                        accountInterface.commitReceipt(orders.getOrderId(),"quanbu");
                        showmeidialog_page();
                    }else if ("去评价".equals(string)){
                        OrderCommentActivity.gotoOrderCommentActivity(mContext,orders.getOrderNo());
                    }else if ("删除订单".equals(string)){
                        accountInterface.delClosedOrder(orders.getOrderId(),"daipingjia");
                        showmeidialog_page();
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
        // Registering lets actionPerformed receive the request results; the proxy built next is
        // handed this page too.
        EventsHandler.getIntance().registerListener(this);
        // Every server request of this page goes through accountInterface, so it has to be set
        // before any listener that uses it fires.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this), mContext);
    }


    @Override
    public void actionPerformed(ActionEvent event) {
        // Dispatches on the numeric event type. When isOk is set, each order-changing result (158,
        // 159, 160, 187) and a local payment success (1004) requests page 1 again, and that result
        // comes back here as type 123.
        switch (event.getEventType()) {
            case 123: //获取订单
                GetOrdersEvent ordersEvent = (GetOrdersEvent) event;
                // The spinner is stopped before isOk is checked, so a failed request does not
                // leave it running.
                if ("refresh".equals(ordersEvent.type)) {
                    mRefreshLayout.finishRefresh();
                    if (ordersEvent.isOk) {
                        // A good page-1 result sets the next load-more page back to 2.
                        count = 2;
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    }

                } else if ("loadmore".equals(ordersEvent.type)) {
                    mRefreshLayout.finishLoadmore();
                    if (ordersEvent.isOk) {
                        // The page counts as loaded only on success; for example, page 2 arriving
                        // moves count to 3.
                        ++count;
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    }

                } else {
                    // A type that matches neither tag stops both indicators so neither stays open.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                break;
            case 158:  //取消订单
                // Closes the dialog opened by the button callback, whatever the result.
                closeMeiDialog_page();
                CancelOrderEvent cancelOrderEvent = (CancelOrderEvent)event;
                if (cancelOrderEvent.isOk){
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                }
                break;
            case 159: //极速退款
                closeMeiDialog_page();
                QuickRefundEvent quickRefundEvent = (QuickRefundEvent)event;
                if (quickRefundEvent.isOk){
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                }
                break;
            case 160: //确认收货
                closeMeiDialog_page();
                CommitReceiptEvent commitReceiptEvent = (CommitReceiptEvent)event;
                if (commitReceiptEvent.isOk){
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                }
                break;
            case 187: //删除订单
                closeMeiDialog_page();
                DelClosedOrderEvent delClosedOrderEvent = (DelClosedOrderEvent)event;
                if (delClosedOrderEvent.isOk){
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                }
                break;
            case 1004://客户端的本地支付事件，支付成功后回调、刷新订单
                OrderPaySucceedEvent orderPaySucceedEvent = (OrderPaySucceedEvent)event;
                if (orderPaySucceedEvent.isOk){
                    accountInterface.getOrders(1, "10", "","", "quanbu", "refresh");
                }
                break;
            default:
                break;
        }
    }
}
