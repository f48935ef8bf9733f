/*
 * Shows one sort category's products in a grid with pull-to-refresh and pull-up paging. A refresh,
 * whether pulled or started automatically in initRefresh, asks for page 1 and resets the page
 * counter. A load-more asks for the counter's page and advances it. Replies come back to
 * actionPerformed as type-116 events, which stop the spinners and pass the product list to the
 * Handler. The Handler then replaces the items (refresh) or appends to them (load-more) in the
 * single productArrayList given to the adapter. initView must run before initData, because
 * initData uses the views, list and accountInterface that initView creates.
 */
package com.prilatix.mamatuan.main.sort.pages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort3;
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

public class SortContentPage3 extends BasePager implements ActionEventListener {


    /**
     * Next page a load-more will request. Page 1 belongs to refresh, so this starts at 2 and every
     * refresh sets it back to 2.
     */
    private int count3 = 2;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MyRecyclerViewAdapter pageContentAdapter;
    /**
     * Only holds the last list delivered through the Handler; the data actually shown lives in
     * productArrayList.
     */
    private ArrayList<Product> mlist;
    /**
     * Created once in initView and handed to the adapter; refresh and load-more change it in place
     * with clear/addAll and then notify the adapter.
     */
    private ArrayList<Product> productArrayList;
    private TextView tv_nodata;
    private SortProducts sortProducts;
     /**
      * Makes initData's setup run once; a second pass would create another adapter and add a
      * second item decoration.
      */
     private boolean isFirstLoad = true;

    private static final int REFRESH_EVENT = 1;
    private static final int LOADMORE_EVENT = 2;

    private AccountInterface accountInterface;

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * constructs the page; list changes and adapter notifications from replies are applied there,
     * one at a time, in the order sent.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    // The unchecked cast holds because actionPerformed only ever puts an event's
                    // productArrayList into msg.obj.
                    mlist = (ArrayList<Product>)msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Product>)msg.obj;
                    loadmoreDate(mlist);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Replaces the shown products with a refresh result. A null or empty result keeps what is
     * already shown and reveals the no-data text only if the grid is empty, so an empty reply
     * never wipes earlier data.
     */
    private void refreshDate(ArrayList<Product> list){
        if (list != null && list.size() > 0){
            //取消提示
            tv_nodata.setVisibility(View.GONE);
            //清空原有数据
            productArrayList.clear();
            productArrayList.addAll(list);
            pageContentAdapter.notifyDataSetChanged();
        }else {
            if (productArrayList.size() == 0){
                //提示无数据
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends one load-more page; a null or empty page changes nothing, and count3 has already
     * moved past it.
     */
    private void loadmoreDate(ArrayList<Product> list){
        if (list != null && list.size() > 0){
            productArrayList.addAll(list);
            pageContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * sortProducts supplies the product ids sent with every request and is also passed to the
     * adapter.
     */
    public SortContentPage3(Context context, SortProducts sortProducts) {
        super(context);
        this.sortProducts = sortProducts;
    }

    @Override
    public View initView() {

        view = View.inflate(mContext, R.layout.page_sort_content, null);


        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_sort_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_sort_page_recyclerview);

        //设置空视图
        tv_nodata = (TextView) view.findViewById(R.id.tv_sort_page_nodata);

        // Must exist before initData gives it to the adapter and before any reply reaches
        // refreshDate or loadmoreDate.
        productArrayList = new ArrayList<>();

        // initEvent builds accountInterface, which the refresh and load-more callbacks set up in
        // initData depend on.
        initRefresh();
        initEvent();

        return view;
    }

    @Override
    public void initData() {
        if (isFirstLoad){
            // Six-span vertical grid, not reversed.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 6, LinearLayoutManager.VERTICAL, false));
            pageContentAdapter = new MyRecyclerViewAdapter(mContext, productArrayList,sortProducts);
            mRecyclerView.setAdapter(pageContentAdapter);

            //GridView 分割线
            SpacesItemDecoration decoration=new SpacesItemDecoration(DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,4),DisplayUtil.dip2px(mContext,3));
            // Added only inside the isFirstLoad guard, since each added decoration applies its
            // offsets again. The spacings are given in dp and converted to pixels by dip2px.
            mRecyclerView.addItemDecoration(decoration);
            isFirstLoad = false;

            //刷新
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Always page 1 with the "sort3" tag and the "refresh" flag; actionPerformed
                    // routes replies on the same flag strings. The ""+ turns the ids into a
                    // String.
                    accountInterface.getProducts(1,10,"",""+sortProducts.getProductIds(),"sort3","refresh");
                    //初始化下一次加载页码
                    count3 = 2;
                }
            });

            //加载
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                // Example: after a refresh count3 is 2, so this asks for page 2 and leaves 3. If
                // that reply fails, actionPerformed brings it back to 2 and the next pull asks for
                // page 2 again.
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Sends the current page number, then increments it. A failed response steps it
                    // back so the same page is requested again.
                    accountInterface.getProducts(count3,10,"",""+sortProducts.getProductIds(),"sort3","loadmore");
                    //当前页码加一
                    count3 ++;
                }
            });
        }
    }

    /**
     * 初始化Event监听
     */
    private void initEvent() {
        // Registering lets actionPerformed receive product events; this page is also passed to
        // AccountHttpPostOp, and the proxy built from it becomes accountInterface.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext,this),mContext);
    }

    private void initRefresh(){
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // Only type 116 is handled, and such events are cast to GetProductsEvent_sort3; events of
        // any other type are ignored.
        if (event.event_type == 116){
            GetProductsEvent_sort3 getProductsEvent_sort = (GetProductsEvent_sort3)event;
            // The spinner stops whether or not the request worked. A failed refresh leaves the
            // grid as it was, and count3 stays at the 2 set in onRefresh.
            if ("refresh".equals(getProductsEvent_sort.flag)){
                //结束刷新指示器
                mRefreshLayout.finishRefresh();

                if (getProductsEvent_sort.isOk){
                    Message msg = Message.obtain();
                    msg.what = REFRESH_EVENT;
                    msg.obj = getProductsEvent_sort.productArrayList;
                    handler.sendMessage(msg);
                }
            }else if ("loadmore".equals(getProductsEvent_sort.flag)){
                // On failure, count3 is lowered to undo the increment made in onLoadmore, so the
                // missing page is requested again. On success, the list goes to the Handler to be
                // appended.
                mRefreshLayout.finishLoadmore();
                if (getProductsEvent_sort.isOk){
                    Message msg = Message.obtain();
                    msg.what = LOADMORE_EVENT;
                    msg.obj = getProductsEvent_sort.productArrayList;
                    handler.sendMessage(msg);
                }else {
                    count3 --;
                }
            }else {
                // For an unknown flag, both indicators are stopped so no spinner is left running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

        }
    }
}
