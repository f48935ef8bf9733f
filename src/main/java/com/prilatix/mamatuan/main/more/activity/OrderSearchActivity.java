/*
 * Searches orders by text and lists them in a pull-to-refresh, load-more list. A search from the
 * button or a pull-down asks for page 1, 10 per page, and replaces the list; pulling up asks for
 * the page held in count and appends it. Replies come as event 151 tagged "refresh" or "loadmore"
 * and are posted to the handler, which updates productArrayList, the list the adapter was built
 * on. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetOrdersEvent_search;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.SearchViewNews;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.order.adapter.QuanbuPageAdapter;

import java.util.ArrayList;

public class OrderSearchActivity extends BaseActivity {
    public static OrderSearchActivity activity;
    private SearchViewNews view_sreach;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page for load-more. It is reset to 2 after each refresh, because page 1 was just
     * fetched.
     */
    private int count = 2;//查询订单时记录第几页
    private ArrayList<Orders> productArrayList;
    private QuanbuPageAdapter quanbuPageAdapter;
    /**
     * The leading zeros make these octal literals, with values 1 and 2.
     */
    private static final int REFRESH_EVENT = 000001;
    private static final int LOADMORE_EVENT = 000002;
    private AccountInterface accountInterface;
    private ArrayList<Orders> mlist;
    /**
     * Query used by pull-down refresh and load-more. It starts as the "searchText" extra and is
     * replaced on each button tap.
     */
    private String searchText = "";
    private boolean isFirstLoad = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_search;
    }

    /**
     * Replaces the list only on a non-empty reply; a null or empty reply toasts and keeps the
     * previous results.
     */
    private void refreshDate(ArrayList<Orders> list){
        closeMeiDialog();
        if(list!=null && list.size()>0){
            productArrayList.clear();
            productArrayList.addAll(list);
            quanbuPageAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.toast("未找到相关数据");
        }
    }

    /**
     * Appends a page; an empty reply changes nothing and does not step count back.
     */
    private void loadmoreDate(ArrayList<Orders> list){

        if(list!=null && list.size()>0){
            productArrayList.addAll(list);
            quanbuPageAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 151:
                GetOrdersEvent_search getOrdersEvent_search = (GetOrdersEvent_search) event;
                // The refresh spinner stops whether or not the request succeeded; a failed refresh
                // keeps the list as it was.
                if ("refresh".equals(getOrdersEvent_search.type)) {
                    mRefreshLayout.finishRefresh();
                    if (getOrdersEvent_search.isOk) {
                        Message refreshMsg = Message.obtain();
                        refreshMsg.what = REFRESH_EVENT;
                        refreshMsg.obj = getOrdersEvent_search.ordersArrayList;
                        handler.sendMessage(refreshMsg);
                    }
                } else if ("loadmore".equals(getOrdersEvent_search.type)) {
                    mRefreshLayout.finishLoadmore();
                    if (getOrdersEvent_search.isOk) {
                        Message loadMsg = Message.obtain();
                        loadMsg.what = LOADMORE_EVENT;
                        loadMsg.obj = getOrdersEvent_search.ordersArrayList;
                        handler.sendMessage(loadMsg);
                    } else {
                        // Example: after a refresh count is 2; load-more asks for page 2 and count
                        // becomes 3; if that reply fails, count returns to 2, so the next pull
                        // asks for page 2 again.
                        count--;
                    }
                } else {
                    // A reply with any other tag stops both indicators.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                break;
        }
    }

    @Override
    public void initViews() {
        activity = OrderSearchActivity.this;
        hintTitleView(R.color.transparent);
        // The intent must carry extras; gotoOrderSearchActivity supplies "searchText".
        searchText = getIntent().getExtras().getString("searchText");
        view_sreach = (SearchViewNews) findView(R.id.view_order_srearch);
        mRecyclerView = (RecyclerView) findView(R.id.rv_search_recyclerview);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.layout_search_swipe_refresh);
        // Created before initData builds the adapter on it; refresh and load-more change this same
        // list, so the adapter sees the changes after notifyDataSetChanged.
        productArrayList = new ArrayList<>();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title:
                finish();
                break;
            case R.id.tv_order_search:
                // The input replaces searchText before the emptiness check, so an empty input also
                // clears the query that later pull-downs use.
                searchText = view_sreach.getInputContent();
                if (!TextUtils.isEmpty(searchText)) {
                    // The "refresh" tag sends the reply to refreshDate, and count is reset so the
                    // next load-more asks for page 2.
                    accountInterface.getOrders(1, "10", "", searchText, "search", "refresh");
                    count = 2;
                } else {
                    ToastUtil.toast(activity, "搜索内容不能为空");
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Adapter, decoration, listeners and header are set up only once; setting them up again
        // would add another item decoration and stack its spacing.
        if (isFirstLoad) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
            quanbuPageAdapter = new QuanbuPageAdapter(this, R.layout.recyclerview_quanbu_page_item_new, productArrayList);
            mRecyclerView.setAdapter(quanbuPageAdapter);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 10));
            mRecyclerView.addItemDecoration(spacesItemDecoration);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    accountInterface.getOrders(1, "10", "", searchText, "search", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    accountInterface.getOrders(count, "10", "", searchText, "search", "loadmore");
                    // The counter advances when the request is sent; a failed reply steps it back.
                    count++;
                }
            });
            isFirstLoad = false;
            quanbuPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes productArrayList, the same list the adapter displays.
                    OrderDetailActivity.gotoOrderDetailActivity(activity, productArrayList.get(position).getOrderId());
                }
            });
            mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initListener() {
        // Registers for events and creates accountInterface, which initData and the click handlers
        // need; initEventListener attaches the click handlers.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    @Override
    public void initEventListener() {
        findView(R.id.id_linearlayout_title).setOnClickListener(this);
        findView(R.id.tv_order_search).setOnClickListener(this);
    }

    /**
     * Entry point; the query is stored under the "searchText" key that initViews reads.
     */
    public static void gotoOrderSearchActivity(Context context, String searchText) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }
}
