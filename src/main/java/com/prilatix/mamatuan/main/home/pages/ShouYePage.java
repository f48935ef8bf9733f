/*
 * Home "recommended" page that shows a paged product grid with pull-to-refresh and load-more.
 * initView inflates the layout, creates the shared productArrayList and starts the refresh
 * controls. It also registers this page for events and builds the account request proxy. initData
 * then, once only, attaches the grid, adapter and spacing, and wires refresh and load-more to
 * product requests. Replies arrive as type-109 events in actionPerformed, which closes the spinner
 * and passes the list through handler. There the list is replaced on refresh or appended on
 * load-more, and the adapter is told to redraw.
 */
package com.prilatix.mamatuan.main.home.pages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent;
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
 * 为你推荐-首页
 */

public class ShouYePage extends BasePager implements ActionEventListener{
    /**
     * Guards initData's setup so a second call does not add another adapter, decoration or pair of
     * listeners.
     */
    private boolean flag = true;
    private static final int REFRESH_EVENT=1;//刷新数据
    private static final int LOADMORE_EVENT=2;//加载更多数据
    /**
     * Next page number for load-more; page 1 always comes from refresh, so it starts at 2.
     */
    private int count = 2;
    private SortProducts sortProducts;
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter pageContentAdapter;
    /**
     * Last product list taken from a handler message.
     */
    private  ArrayList<Product> mlist;
    private ArrayList<Product> productArrayList;//存放所有的数据
    private SmartRefreshLayout mRefreshLayout;
    private AccountInterface accountInterface;
    private View view;
    public ShouYePage(Context context, SortProducts sortProducts) {
        super(context);
        this.sortProducts=sortProducts;
    }

    /**
     * Replaces the shown items with a refresh reply; a null or empty reply leaves the old items on
     * screen.
     */
    private void refreshDate(ArrayList<Product> mlist) {
        if (mlist!=null&&mlist.size()>0){
            productArrayList.clear();
            productArrayList.addAll(mlist);
            pageContentAdapter.notifyDataSetChanged();
        }
    }
   /**
    * Appends a load-more page to the same list the adapter holds; a null or empty reply changes
    * nothing.
    */
   private void loadmoreDate(ArrayList<Product>mlist){
       if (mlist!=null&&mlist.size()>0){
           productArrayList.addAll(mlist);
           pageContentAdapter.notifyDataSetChanged();
       }
   }
    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.page_home_shouye, null);
        mRefreshLayout= (SmartRefreshLayout) view.findViewById(R.id.sl_page_home_shouye_swipe_refresh);
        mRecyclerView= (RecyclerView) view.findViewById(R.id.rl_page_home_shouye_recyclerview);
        // Created here, before initData, because the adapter is built around this exact list and
        // every later update changes it in place.
        productArrayList=new ArrayList<>();
        initRefresh();
        initEvent();
        return view;
    }


    @Override
    public void initData() {
        if (flag){
            // Vertical grid with six spans per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(),6,GridLayoutManager.VERTICAL,false));
            pageContentAdapter = new MyRecyclerViewAdapter(mContext, productArrayList,sortProducts);
            mRecyclerView.setAdapter(pageContentAdapter);
            //设置Item之间的间距
            SpacesItemDecoration spacesItemDecoration=new SpacesItemDecoration(DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,3));
            // Adds 4 dp on the left and right and 3 dp below each item, converted to pixels.
            mRecyclerView.addItemDecoration(spacesItemDecoration);
            flag=false;
            //请求商品
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Requests page 1 with 10 items for sortProducts' ids, tagged "refresh" so the
                    // reply is routed back here. Resetting count to 2 makes the next load-more ask
                    // for page 2.
                    accountInterface.getProducts(1,10,"",sortProducts.getProductIds(),"main","refresh");
                    count=2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {

                    // count advances when the request is sent and steps back if the reply fails.
                    accountInterface.getProducts(count,10,"",sortProducts.getProductIds(),"main","loadmore");
                    // Example: after a refresh count is 2, so this call asks for page 2 and count
                    // becomes 3; a failed reply drops it back to 2, so the next pull asks for page
                    // 2 again.
                    count++;
                }
            });
        }
    }
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));//具有动感的头部
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));//这种尾部特效好看
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.autoRefresh();//自动触发刷新
    }
    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(
                new AccountHttpPostOp(mContext, this), mContext);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // 109: 获取商品列表的事件
        if (actionEvent.event_type==109){
            // The cast relies on every type-109 event being a GetProductsEvent.
            GetProductsEvent getProductsEvent= (GetProductsEvent) actionEvent;
            if ("refresh".equals(getProductsEvent.flag)){
                mRefreshLayout.finishRefresh();//关闭刷新操作
                // A failed refresh only closes the spinner and keeps the current items.
                if (getProductsEvent.isOk){
                    //请求数据成功
                    Message message=Message.obtain();
                    message.what=REFRESH_EVENT;
                    message.obj=getProductsEvent.productArrayList;
                    // Results go through handler, so the list and the adapter are changed on the
                    // handler's thread.
                    handler.sendMessage(message);
                }
            }else if ("loadmore".equals(getProductsEvent.flag)){
                mRefreshLayout.finishLoadmore();//关闭加载更多的刷新
                if (getProductsEvent.isOk){
                    Message message=Message.obtain();
                    message.what=LOADMORE_EVENT;
                    message.obj=getProductsEvent.productArrayList;
                    handler.sendMessage(message);
                }else {
                    count--;
                }
            }else {
                // Any other tag closes both spinners without touching the data.
                mRefreshLayout.finishRefresh();//关闭刷新操作
                mRefreshLayout.finishLoadmore();//关闭刷新操作

            }
        }
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this page.
     */
    private  Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    // Unchecked cast; msg.obj is always the event's product list, set in
                    // actionPerformed.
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
}
