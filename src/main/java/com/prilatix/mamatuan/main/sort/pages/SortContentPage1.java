/*
 * Pages through the products of one SortProducts category in a six-span grid. Pulling down
 * refreshes the first page, and pulling at the bottom appends the next one. Requests go through
 * accountInterface.getProducts with ten items per page and the tag "sort1". Replies arrive as
 * ActionEvent type 114 in actionPerformed, which stops the spinner and forwards the list to
 * handler, and handler calls refreshDate to replace the items or loadmoreDate to append them.
 * initView must run before initData, because initData uses the recycler view and the list that
 * initView creates.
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
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort1;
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

public class SortContentPage1 extends BasePager implements ActionEventListener {

    private RecyclerView mRecyclerView;
    private TextView tv_nodata;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page to request on the next load-more. Example: after a refresh it is 2, one load-more
     * requests page 2 and leaves 3, and a failed reply steps it back to 2, so the next pull
     * retries page 2.
     */
    private int count1 = 2;
    /**
     * Keys for handler messages: REFRESH_EVENT replaces the shown list, and LOADMORE_EVENT extends
     * it.
     */
    private final static int REFRESH_EVENT = 1;
    private final static int LOADMORE_EVENT = 2;
    private AccountInterface accountInterface;
    private SortProducts sortProducts;
    /**
     * Set to false after the first initData so repeated calls don't add another adapter, another
     * decoration or another pair of listeners.
     */
    private boolean isFirstLoad = true;
    /**
     * List given to MyRecyclerViewAdapter; it is modified in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Product> productArrayList;
    private ArrayList<Product> mlist;

    public SortContentPage1(Context context, SortProducts sortProducts) {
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
     * Non-empty: clear the list, copy the new items in and hide the no-data text. Null or empty:
     * keep the current items; the no-data text appears only if nothing is shown, for example when
     * the first refresh returns no products.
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
     * Adds a page after the current items; null or empty pages are dropped without any visible
     * change.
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
                    // Page 1 with size 10; "refresh" is echoed back on the event and picks the
                    // replacing branch. count1 is reset so the next load-more starts at page 2.
                    accountInterface.getProducts(1, 10, "", sortProducts.getProductIds() + "", "sort1", "refresh");
                    count1 = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // count1 is incremented on sending and stepped back on failure.
                    accountInterface.getProducts(count1, 10, "", sortProducts.getProductIds() + "", "sort1", "loadmore");
                    count1++;
                }
            });
        }
    }

    /**
     * Registers this page for result events and creates the proxied accountInterface that both
     * pull listeners use.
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
        // Replies for this page carry type 114; anything else is ignored.
        if (event.event_type == 114) {
            GetProductsEvent_sort1 getProductsEvent_sort1 = (GetProductsEvent_sort1) event;
            if ("refresh".equals(getProductsEvent_sort1.flag)) {
                // The spinner stops before isOk is checked, so a failed refresh still ends it and
                // keeps the current items.
                mRefreshLayout.finishRefresh();
                if (getProductsEvent_sort1.isOk) {
                    Message msg = Message.obtain();
                    msg.what = REFRESH_EVENT;
                    msg.obj = getProductsEvent_sort1.productArrayList;
                    handler.sendMessage(msg);
                }
            } else if ("loadmore".equals(getProductsEvent_sort1.flag)) {
                mRefreshLayout.finishLoadmore();
                if (getProductsEvent_sort1.isOk) {
                    Message msg = Message.obtain();
                    msg.what = LOADMORE_EVENT;
                    msg.obj = getProductsEvent_sort1.productArrayList;
                    handler.sendMessage(msg);
                } else {
                    count1--;
                }
            } else {
                // An unrecognised flag stops both spinners.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
