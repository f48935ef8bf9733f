/*
 * Shows one sort category's products in a six-span grid, filled page by page through
 * pull-to-refresh and load-more. initView must run before initData: it creates productArrayList
 * and accountInterface, which initData's adapter and listeners then use. The listeners send
 * getProducts requests. Replies reach actionPerformed as events; it stops the spinners and posts
 * the list to handler, where refreshDate replaces the items and loadmoreDate appends them. count5
 * tracks the next page across the listeners and actionPerformed.
 */
package com.prilatix.mamatuan.main.sort.pages;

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
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort5;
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

/**
 * Function（页面功能）:classify content page5
 */

public class SortContentPage5 extends BasePager implements ActionEventListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ArrayList<Product> mlist;
    private AccountInterface accountInterface;
    /**
     * Bound to pageContentAdapter; it is cleared and refilled in place, so the adapter keeps
     * working on the same list object.
     */
    private ArrayList<Product> productArrayList;
    private TextView tv_nodata;
    /**
     * Next page for load-more. Refresh fetches page 1 and resets this to 2, each load-more
     * advances it, and a failed load-more steps it back. Example: after a refresh, load-more asks
     * for page 2 and leaves 3; if that reply fails, it returns to 2.
     */
    private int count5 = 2;
    /**
     * Makes initData's setup run once, so repeated calls add no second adapter, decoration or
     * listener pair.
     */
    private boolean isFirstLoad = true;
    private SortProducts sortProducts;
    private MyRecyclerViewAdapter pageContentAdapter;

    private static final int REFRESH_EVENT = 1;
    private static final int LOADMORE_EVENT = 2;


    /**
     * Built without a Looper, so messages run on the looper of the thread that constructs the
     * page.
     */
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

    public SortContentPage5(Context ctx, SortProducts sortProducts){
        super(ctx);
        this.sortProducts = sortProducts;
    }

    /**
     * Replaces the items only when the reply holds products. A null or empty reply keeps what is
     * shown, and shows the no-data text only when nothing is shown yet.
     */
    private void refreshDate(ArrayList<Product> list) {
        if (list != null&&list.size()>0) {
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(list);
            pageContentAdapter.notifyDataSetChanged();
        }else if (productArrayList.size() == 0){
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one page. A null or empty page changes nothing, though count5 has already advanced.
     */
    private void loadmoreDate(ArrayList<Product> list) {
        if (list != null&&list.size()>0) {
            productArrayList.addAll(list);
            pageContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {
        view = View.inflate( mContext,R.layout.page_sort_content, null);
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
        if (isFirstLoad){
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 6, GridLayoutManager.VERTICAL, false));
            pageContentAdapter = new MyRecyclerViewAdapter(mContext, productArrayList, sortProducts);
            mRecyclerView.setAdapter(pageContentAdapter);
            // Spacings are given in dp and converted to pixels by DisplayUtil.dip2px.
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext,4),
                    DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,3));
            mRecyclerView.addItemDecoration(itemDecoration);
            isFirstLoad = false;
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Always requests page 1; actionPerformed tells replies apart by the final
                    // "refresh" or "loadmore" argument. Resetting count5 to 2 makes the next
                    // load-more follow page 1.
                    accountInterface.getProducts(1, 10, "", sortProducts.getProductIds()+"", "sort5", "refresh");
                    count5 = 2;
                }
            });

            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // count5 advances as soon as the request is sent, not when the reply arrives;
                    // actionPerformed steps it back if the reply fails.
                    accountInterface.getProducts(count5, 10, "", sortProducts.getProductIds()+"", "sort5", "loadmore");
                    count5++;
                }
            });
        }

    }

    /**
     * Registering with the EventsHandler singleton routes replies to actionPerformed.
     * AccountHttpPostOp is given this page and wrapped by LocalProxy.
     */
    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this), mContext);
    }

    /**
     * autoRefresh starts a refresh, but getProducts is only called by the refresh listener that
     * initData sets.
     */
    private void initRefresh() {
        //以下为 MateiralHeader 与 BallPulseFooter  搭配
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only type 118 events are handled, and they are cast to GetProductsEvent_sort5 without a
        // check.
        if (event.event_type == 118) {
            GetProductsEvent_sort5 e = (GetProductsEvent_sort5) event;
            if ("refresh".equals(e.flag)) {
                // The spinner stops on success or failure. A failed refresh keeps the old items
                // and leaves count5 at its reset value.
                mRefreshLayout.finishRefresh();
                if (e.isOk) {
                    Message message = Message.obtain();
                    message.what = REFRESH_EVENT;
                    message.obj = e.productArrayList;
                    handler.sendMessage(message);
                }
            } else if ("loadmore".equals(e.flag)) {
                mRefreshLayout.finishLoadmore();
                if (e.isOk) {
                    Message message = Message.obtain();
                    message.what = LOADMORE_EVENT;
                    message.obj = e.productArrayList;
                    handler.sendMessage(message);
                } else {
                    // Undoes the early advance, so the next load-more retries the same page.
                    count5--;
                }
            } else {
                // Any other flag stops both spinners and leaves the list and count5 unchanged.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
