/*
 * Shows a pull-to-refresh, pageable list of orders fetched with the "daishouhuo" tag, merging the
 * replies for two status values, "3" and "6", into one list. Pull to refresh loads page 1 of "3"
 * and replaces the list. When that reply succeeds, page 1 of "6" is requested as a load more and
 * appended. Load more asks for the same page number of both values. Replies arrive in
 * actionPerformed as events and are posted to handler, which updates productArrayList and the
 * adapter. A confirmed receipt or a paid-order event reloads the list from page 1.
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
import com.prilatix.mamatuan.common.account.event.CommitReceiptEvent;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_dsh;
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
import com.prilatix.mamatuan.main.order.adapter.QuanbuPageAdapter;

import java.util.ArrayList;

/**
 * Function:待收货页面
 */

public class DaiShouHuoPage extends BasePager implements ActionEventListener {

    /**
     * Set false at the end of the first initData, so setup there runs only once.
     */
    private boolean isFirstLoad = true;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Filled in place only, since the adapter and the item-click handler both hold this list;
     * items for the two status values can be interleaved in the order their replies arrive.
     */
    private ArrayList<Orders> productArrayList;
    private QuanbuPageAdapter quanbuPageAdapter;
    private AccountInterface accountInterface;
    private RelativeLayout tv_nodata;
    /**
     * One page number shared by both status values; it is raised once per load more, not once per
     * request.
     */
    private int count = 2;//加载更多页数

    //加载请求
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    private ArrayList<Orders> mlist;

    public DaiShouHuoPage(Context mContext) {
        super(mContext);
    }

    //设置请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that built the page, so list and adapter
            // changes run there.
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
        // A non-empty reply replaces the list, an empty one clears it and null leaves it
        // unchanged; for example, an empty status "3" reply clears the list and shows the no-data
        // view, and a later non-empty "6" page then hides it again through loadmoreDate.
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
        if (productArrayList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    //加载更多
    private void loadmoreDate(ArrayList<Orders> list) {
        // The no-data view is hidden here too, because the status "6" page that follows a refresh
        // arrives by this path and may be the only data.
        if (list != null && list.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.addAll(list);
            if (quanbuPageAdapter != null) {
                quanbuPageAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * 初始化页面
     */

    @Override
    public View initView() {
        // Views are found before initRefresh and initEvent, which depend on mRefreshLayout.
        view = View.inflate(mContext, R.layout.page_order_quanbu, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_order_quanbu_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order_quanbu_page_recyclerview);
        tv_nodata = (RelativeLayout) view.findViewById(R.id.tv_order_page_nodata);
        productArrayList = new ArrayList<>();
        // autoRefresh is requested here, while its refresh listener is attached later in initData.
        initRefresh();
        initEvent();//初始化事件
        return view;
    }
    /**
     * 初始化数据
     */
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
                    // Page 1 of status "3" replaces the list; its reply then asks page 1 of status
                    // "6", which is appended (see actionPerformed).
                    accountInterface.getOrders(1, "10", "3", "", "daishouhuo", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // Both requests use the current count; for example, with count 2 they ask page
                    // 2 of "3" and page 2 of "6", and count then becomes 3. Each reply stops the
                    // footer and appends its own page.
                    accountInterface.getOrders(count, "10", "3", "", "daishouhuo", "loadmore");
                    accountInterface.getOrders(count, "10", "6", "", "daishouhuo", "loadmore");
                    count++;
                }
            });

            isFirstLoad = false;
            //点击item 根据订单id跳转到该订单的详情界面
            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes productArrayList, the list the adapter was given.
                    OrderDetailActivity.gotoOrderDetailActivity(mContext, productArrayList.get(position).getOrderId());

                }
            });
            /**
             * 根据订单状态处理该订单的行为
             */
            quanbuPageAdapter.setButtonPayInterface(new QuanbuPageAdapter.ButtonPayInterface() {
                @Override
                public void PayOnClick(Orders item, String action) {
                    // Only the action "确认收货" is handled; the dialog shown here is closed when the
                    // reply arrives as event 160.
                    if ("确认收货".equals(action)) {
                        accountInterface.commitReceipt(item.getOrderId(), "quanbu");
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
        // Registering with the shared EventsHandler is what delivers events to actionPerformed.
        EventsHandler.getIntance().registerListener(this);
        AccountHttpPostOp httpPostOp = new AccountHttpPostOp(mContext, this);
        // All account requests on this page go through this proxy built by LocalProxy around
        // httpPostOp.
        accountInterface = (AccountInterface) LocalProxy.newInstance(httpPostOp, mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 126:
                // Event type 126 is cast to GetOrdersEvent_dsh; its type field tells a refresh
                // reply from a load-more reply.
                GetOrdersEvent_dsh ordersEvent = (GetOrdersEvent_dsh) event;
                if ("refresh".equals(ordersEvent.type)) {
                    // The header stops on success or failure; on failure the list is left as it
                    // was and no status "6" request follows.
                    mRefreshLayout.finishRefresh();
                    if (ordersEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        // The replacing message is queued before the status "6" request is made,
                        // so the replacement is queued ahead of that page's append.
                        handler.sendMessage(message);
                        accountInterface.getOrders(1, "10", "6", "", "daishouhuo", "loadmore");
                    }

                } else if ("loadmore".equals(ordersEvent.type)) {
                    // A failed load more only stops the footer; count is not stepped back here.
                    mRefreshLayout.finishLoadmore();
                    if (ordersEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = ordersEvent.ordersArrayList;
                        handler.sendMessage(message);
                    }

                } else {
                    // A reply with any other type stops both the header and the footer.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                break;

            case 160:

                // The dialog is closed before the result is checked, so it also closes when the
                // receipt fails.
                closeMeiDialog_page();
                CommitReceiptEvent commitReceiptEvent = (CommitReceiptEvent) event;
                if (commitReceiptEvent.isOk) {
                    // After receipt is confirmed, page 1 is reloaded for both status values. count
                    // is reset here.
                    accountInterface.getOrders(1, "10", "3", "", "daishouhuo", "refresh");
                    count = 2;
                }
                break;

            case 1004:
                // Event type 1004 is cast to OrderPaySucceedEvent; on success it reloads the list
                // the same way a pull to refresh does.
                OrderPaySucceedEvent orderPaySucceedEvent = (OrderPaySucceedEvent) event;
                if (orderPaySucceedEvent.isOk) {
                    accountInterface.getOrders(1, "10", "3", "", "daishouhuo", "refresh");
                    count = 2;
                }
                break;
        }
    }
}
