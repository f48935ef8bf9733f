/*
 * Lists one category's products in a six-span vertical grid, loading ten per request through the
 * account interface with the product ids of the given SortProducts. initView inflates the layout,
 * sets the refresh header and footer, starts a refresh and registers the page for events. The
 * first initData call adds the adapter, spacing and gesture listeners. Answers arrive in
 * actionPerformed as events of type 122, tagged "refresh" or "loadmore"; the spinner is stopped
 * and the product list goes through the Handler, which either replaces productArrayList or appends
 * to it before notifying the adapter.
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
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort9;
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
 * 分类界面
 */
public class SortContentPage9 extends BasePager implements ActionEventListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView tv_nodata;
    private MyRecyclerViewAdapter pageContentAdapter;
    /**
     * Passed to the adapter in initData; refreshDate and loadmoreDate change its contents, and the
     * field itself is not assigned again after initView.
     */
    private ArrayList<Product> productArrayList;
    private SortProducts sortProducts;

    private AccountInterface accountInterface;

    /**
     * Page the next load-more asks for. Page 1 belongs to refresh, so it starts at 2, is set back
     * to 2 by each refresh and is raised as each load-more request goes out.
     */
    private int count9=2;
    /**
     * Set false after the first initData, so adapter, decoration and listeners are not added again
     * on later calls.
     */
    private boolean isFirstLoad=true;
    /**
     * Most recent product list pulled from a Handler message.
     */
    private  ArrayList<Product> mlist;
    private static final int REFRESH_EVENT=1;
    private static final int LOADMORE_EVENT=2;

    public SortContentPage9(Context context, SortProducts product) {
        super(context);
        sortProducts =product;
    }

    /**
     * No Looper is passed, so this Handler runs handleMessage on the Looper of the thread that
     * creates the page, and that is where the adapter and views are touched. Message codes other
     * than the two below do nothing.
     */
    private Handler handler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case REFRESH_EVENT:
                    mlist= (ArrayList<Product>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist= (ArrayList<Product>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };
    //刷新更新adapter数据
    private void refreshDate(ArrayList<Product> mlist)
    {
        // Non-empty data replaces everything shown and hides the no-data text. Null or empty data
        // leaves the current items, and shows the no-data text only when the list is already
        // empty; e.g. an empty first refresh shows it, an empty later one does not.
        if(mlist!=null && mlist.size()>0)
        {//成功
            tv_nodata.setVisibility(View.GONE);
            productArrayList.clear();
            productArrayList.addAll(mlist);
            pageContentAdapter.notifyDataSetChanged();
        }
        else
        {
            if(productArrayList.size()==0)
            {//原有数据为0，转向无数据页面
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    //加载更多更新adapter数据
    private void loadmoreDate(ArrayList<Product> mlist)
    {
        // New items go after the existing ones; an empty or null page changes nothing.
        if(mlist!=null && mlist.size()>0)
        {//成功
            productArrayList.addAll(mlist);
            pageContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {
        // Every view must be found before initRefresh, which uses mRefreshLayout straight away.
        view= View.inflate(mContext, R.layout.page_sort_content,null);
        mRefreshLayout= (SmartRefreshLayout) view.findViewById(R.id.layout_sort_page_swipe_refresh);
        mRecyclerView= (RecyclerView) view.findViewById(R.id.rv_sort_page_recyclerview);
        tv_nodata= (TextView) view.findViewById(R.id.tv_sort_page_nodata);
        productArrayList=new ArrayList<Product>();

        initRefresh();
        // Registers for events and builds accountInterface, which every refresh and load-more
        // request goes through.
        initEvent();
        return view;
    }

    @Override
    public void initData() {
        // Grid setup waits for the first initData call and is skipped on any later call.
        if(isFirstLoad)
        {
            //1.设置布局管理器
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(),6, GridLayoutManager.VERTICAL,false));

            //2.设置适配器
            pageContentAdapter = new MyRecyclerViewAdapter(mContext, productArrayList,sortProducts);
            // The adapter gets productArrayList and sortProducts; later updates only change the
            // list's contents and call notifyDataSetChanged.
            mRecyclerView.setAdapter(pageContentAdapter);
            //设置item之间的间隔
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,3));
            mRecyclerView.addItemDecoration(decoration);
            isFirstLoad=false;
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Page 1 of 10 items, with the ids turned into a string and the "sort9" and
                    // "refresh" tags; the tag comes back as the event flag. Resetting count9 makes
                    // the next load-more start at page 2.
                    accountInterface.getProducts(1,10,"",sortProducts.getProductIds()+"","sort9","refresh");
                    count9 = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Traced: count9 is 2 after a refresh, so this asks for page 2 and leaves 3. A
                    // failed answer takes it back to 2, so the same page is asked for again.
                    accountInterface.getProducts(count9,10,"",sortProducts.getProductIds()+"","sort9","loadmore");
                    count9++;
                }
            });
        }
    }

    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext,this), mContext);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts loading at once, so the first page appears without a pull gesture.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Events of any type but 122 are ignored; only type 122 is cast to GetProductsEvent_sort9.
        if(event.event_type== 122)
        {
            GetProductsEvent_sort9 getProductsEvent= (GetProductsEvent_sort9) event;
            if("refresh".equals(getProductsEvent.flag))
            {
                // Stopped before the success check, so the header closes on failure too; the list
                // on screen is then left untouched.
                mRefreshLayout.finishRefresh();
                if(getProductsEvent.isOk)
                {
                    Message message=Message.obtain();
                    message.what=REFRESH_EVENT;
                    message.obj=getProductsEvent.productArrayList;
                    handler.sendMessage(message);
                }
            }else if("loadmore".equals(getProductsEvent.flag))
            {
                mRefreshLayout.finishLoadmore();
                if(getProductsEvent.isOk)
                {
                    Message message=Message.obtain();
                    message.what=LOADMORE_EVENT;
                    message.obj=getProductsEvent.productArrayList;
                    handler.sendMessage(message);
                }
                else
                {
                    // count9 was already raised when this page was requested, so lowering it sends
                    // the next load-more to the same page.
                    count9--;
                }
            }
            else
            {
                // A flag that is neither refresh nor loadmore closes both the header and the
                // footer.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
