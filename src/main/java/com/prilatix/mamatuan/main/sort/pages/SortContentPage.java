/*
 * Shows the products of one SortProducts category in a six-span grid with pull-to-refresh and
 * load-more paging. initView inflates the layout, creates the backing list, sets up the header and
 * footer, starts an automatic refresh, registers with EventsHandler and builds accountInterface.
 * initData, which needs those views and that list, then attaches the adapter and both pull
 * listeners once. Requests go out as ten products tagged "sort", and replies come back as
 * ActionEvent type 113 in actionPerformed, which hands the list through handler to replace or
 * append the shown items.
 */
package com.prilatix.mamatuan.main.sort.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.adapter.MyRecyclerViewAdapter;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;

import java.util.ArrayList;

public class SortContentPage extends BasePager implements ActionEventListener {

    private RecyclerView mRecyclerView;
    private TextView tv_nodata;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page number for load-more; page 1 belongs to refresh, hence the start value 2. Trace:
     * refresh resets it to 2, load-more asks for page 2 and leaves 3, and a failed reply brings it
     * back to 2, so the same page is asked for again.
     */
    private int count = 2;
    /**
     * Message.what values that tell handler whether a received list replaces the shown items or
     * extends them.
     */
    private final static int REFRESH_EVENT = 1;
    private final static int LOADMORE_EVENT = 2;
    private AccountInterface accountInterface;
    private SortProducts sortProducts;
    /**
     * Guards initData so the layout manager, adapter, item decoration and listeners are set up
     * once; a second decoration would add its spacing again.
     */
    private boolean isFirstLoad = true;
    /**
     * Backing list passed to the adapter in initData. Refresh and load-more change it in place and
     * then call notifyDataSetChanged instead of building a new adapter.
     */
    private ArrayList<Product> productArrayList;
    private ArrayList<Product> mlist;

    public SortContentPage(Context context, SortProducts sortProducts) {
        super(context);
        this.sortProducts = sortProducts;
    }

    private MyRecyclerViewAdapter pageContentAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList<Product>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Product>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * A non-empty result replaces all items and hides the no-data text. A null or empty result
     * keeps what is shown and reveals the text only when the list is already empty; for example,
     * with 10 items shown, an empty refresh leaves those 10 on screen.
     */
    private void refreshDate(ArrayList<Product> productArrayList) {
        if (productArrayList != null && productArrayList.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            this.productArrayList.clear();
            this.productArrayList.addAll(productArrayList);
            pageContentAdapter.notifyDataSetChanged();
        } else {
            if (this.productArrayList.size() == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends a page at the end; a null or empty page changes nothing and never touches the
     * no-data text.
     */
    private void loadmoreDate(ArrayList<Product> productArrayList) {
        if (productArrayList != null && productArrayList.size() > 0) {
            this.productArrayList.addAll(productArrayList);
            pageContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {

        view = View.inflate(mContext, R.layout.page_sort_content, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_sort_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_sort_page_recyclerview);
        tv_nodata = (TextView) view.findViewById(R.id.tv_sort_page_nodata);

        productArrayList = new ArrayList<>();

        initRefresh();
        initEvent();
        return view;
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 6, GridLayoutManager.VERTICAL, false));
            pageContentAdapter = new MyRecyclerViewAdapter(mContext, productArrayList, sortProducts);
            mRecyclerView.setAdapter(pageContentAdapter);
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 3));
            mRecyclerView.addItemDecoration(decoration);
            isFirstLoad = false;

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh always asks for page 1 with size 10 and the category's product ids
                    // as a string. The "refresh" flag returns on the result event and selects the
                    // replacing branch.
                    accountInterface.getProducts(1, 10, "", sortProducts.getProductIds() + "", "sort", "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // count advances when the request is sent and steps back if the request
                    // fails.
                    accountInterface.getProducts(count, 10, "", sortProducts.getProductIds() + "", "sort", "loadmore");
                    count++;
                }
            });
        }
    }

    /**
     * Registers this page for result events and hands it to AccountHttpPostOp; accountInterface is
     * the proxy that both pull listeners call.
     */
    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this), mContext);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only type 113 is handled here; any other event reaching this listener is ignored.
        if (event.event_type == 113) {
            GetProductsEvent_sort getProductsEvent_sort = (GetProductsEvent_sort) event;
            if ("refresh".equals(getProductsEvent_sort.flag)) {
                // The spinner stops before isOk is checked, so a failed refresh still ends it and
                // leaves the shown items as they are.
                mRefreshLayout.finishRefresh();
                if (getProductsEvent_sort.isOk) {
                    Message msg = Message.obtain();
                    msg.what = REFRESH_EVENT;
                    msg.obj = getProductsEvent_sort.productArrayList;
                    handler.sendMessage(msg);
                }
            } else if ("loadmore".equals(getProductsEvent_sort.flag)) {
                mRefreshLayout.finishLoadmore();
                if (getProductsEvent_sort.isOk) {
                    Message msg = Message.obtain();
                    msg.what = LOADMORE_EVENT;
                    msg.obj = getProductsEvent_sort.productArrayList;
                    handler.sendMessage(msg);
                } else {
                    count--;
                }
            } else {
                // An unrecognised flag stops both spinners so neither keeps running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
