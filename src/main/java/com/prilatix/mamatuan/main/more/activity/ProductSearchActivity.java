/*
 * Shows product search results in a two-column grid with pull-to-refresh and load-more paging.
 * Each request goes through accountInterface.getProducts with the flag "refresh" or "loadmore".
 * The reply comes back as an event of type 150 in actionPerformed, which stops the matching
 * animation and posts the product list to the handler. The handler then replaces or appends to
 * productArrayList, the same list the adapter was built on. The count field holds the next page to
 * request, and accountInterface must be set by initEventListener before any request is made.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_search;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.SearchViewNews;
import com.prilatix.mamatuan.main.home.activity.ProductDetailActivity;
import com.prilatix.mamatuan.main.home.adapter.HomeProductAdapter;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;

import java.util.ArrayList;

public class ProductSearchActivity extends BaseActivity {
    /**
     * 保存该activity对象 静态对象
     */
    public static ProductSearchActivity activity;
    /**
     * Message codes the handler uses to tell a fresh first page (replace the list) from a further
     * page (append to it).
     */
    private static final int REFRESH_EVENT=1;
    private static final int LOADMORE_EVENT=2;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeProductAdapter mAdapter;
    /**
     * Next page for load-more. Search and refresh always fetch page 1 and reset this to 2. For
     * example, after a refresh the first load-more requests page 2 and raises count to 3; if that
     * reply fails, count drops back to 2 so the next load-more asks for page 2 again.
     */
    private int count=2;
    private AccountInterface accountInterface;
    /**
     * Starts empty and is replaced in initViews by the intent extra; refresh and load-more both
     * send whatever value it holds at that moment.
     */
    private String searchText="";
    private SearchViewNews view_sreach;
    /**
     * Guards initData so the layout manager, adapter, decoration and listeners are set up only
     * once per instance, even if initData runs again.
     */
    private boolean isFirst=true;
    private ArrayList<Product> mlist;
    /**
     * Backing list handed to mAdapter. It is only changed in place (clear/addAll) so the adapter
     * keeps seeing the same object; item clicks index into it by adapter position.
     */
    private ArrayList<Product> productArrayList;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_product_search;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only search replies (type 150) are handled, and the loading dialog is closed for every
        // such reply, whether it succeeded or failed.
        if(event.event_type==150){
            GetProductsEvent_search myevent=(GetProductsEvent_search) event;
            closeMeiDialog();
            // The flag echoes the last argument passed to getProducts, so it shows which kind of
            // request this reply answers.
            if("refresh".equals(myevent.flag)){
                mRefreshLayout.finishRefresh();
                if(myevent.isOk){
                    Message msg=Message.obtain();
                    msg.what=REFRESH_EVENT;
                    msg.obj=myevent.productArrayList;
                    // The list is handed to the handler, which was created with the no-argument
                    // constructor while the activity was built, so the list and the adapter are
                    // updated on that thread's looper.
                    handler.sendMessage(msg);
                }
            }else if("loadmore".equals(myevent.flag)){
                mRefreshLayout.finishLoadmore();
                if(myevent.isOk){
                    Message msg=Message.obtain();
                    msg.what=LOADMORE_EVENT;
                    msg.obj=myevent.productArrayList;
                    handler.sendMessage(msg);
                }else {
                    // Load-more raised count as soon as it sent the request, so a failed page is
                    // rolled back here and requested again next time.
                    count--;
                }
            }else {
                // Any other flag stops both the refresh and the load-more animations so neither
                // spinner stays on screen.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    // Unchecked cast. mlist just keeps the last list received; the data shown
                    // lives in productArrayList.
                    mlist=(ArrayList<Product>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist=(ArrayList<Product>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };
    /**
     * Replaces the results only when the new page has items. A null or empty reply leaves the
     * previous results on screen and shows a "no data found" toast instead.
     */
    private void refreshDate(ArrayList<Product> list) {
        closeMeiDialog();
        if(list!=null&&list.size()>0){
            productArrayList.clear();
            productArrayList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.toast("未找到相关数据");
        }
    }
    /**
     * Appends a further page. An empty or null page is ignored without a message, and count stays
     * advanced.
     */
    private void loadmoreDate(ArrayList<Product> list) {
        if(list!=null&&list.size()>0){
            productArrayList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Starts the screen with the query under the extra key "searchText", which initViews reads
     * back.
     */
    public static void gotoProductSearchActivity(Context from,String serachText){
        Intent intent=new Intent(from,ProductSearchActivity.class);
        intent.putExtra("searchText",serachText);
        from.startActivity(intent);
    }
    @Override
    public void initViews() {
        activity=this;
        hintTitleView(R.color.transparent);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // Reads the query placed by gotoProductSearchActivity. This becomes the text used by
        // refresh and load-more until the search button replaces it.
        searchText=bundle.getString("searchText");
        view_sreach= (SearchViewNews) findView(R.id.view_product_srearch);
        mRecyclerView= (RecyclerView) findView(R.id.rv_search_recyclerview);
        mRefreshLayout= (SmartRefreshLayout) findView(R.id.layout_search_swipe_refresh);
        // Created here because initData wraps this exact list in the adapter.
        productArrayList=new ArrayList<>();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()){
            case R.id.id_linearlayout_title:
                finish();
                break;
            case R.id.tv_product_search:
                // searchText is overwritten before the empty check, so an empty entry also becomes
                // the text used by later refreshes and load-mores.
                searchText=view_sreach.getInputContent();
                if(!TextUtils.isEmpty(searchText)){
                    // 重新搜索从第一页开始，下一次加载更多为第二页
                    count=2;
                    // New search: page 1 with 10 items, and the reply is treated as a refresh, so
                    // it replaces the current list.
                    accountInterface.getProducts(1,10,searchText,"","search","refresh");
                    showmeidialog();
                }else{
                    ToastUtil.toast(activity,"搜索内容不能为空！");
                }
                break;
        }
    }

    @Override
    public void initData() {
        if(isFirst){
            // Two columns per row.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(activity, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            //为RecyclerView添加适配器
            mAdapter=new HomeProductAdapter(R.layout.items_recycler_waterfall,productArrayList);
            mRecyclerView.setAdapter(mAdapter);
            // Item spacing values are given in dp and converted to pixels for this screen's
            // density.
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(this,2),DisplayUtil.dip2px(this,2),DisplayUtil.dip2px(this,1));
            mRecyclerView.addItemDecoration(decoration);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // 刷新从第一页开始，下一次加载更多为第二页
                    count=2;
                    accountInterface.getProducts(1,10,searchText,"","search","refresh");
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // Requests the page in count and raises count right away, before any reply
                    // arrives; a failed reply lowers it again in actionPerformed.
                    accountInterface.getProducts(count,10,searchText,"","search","loadmore");
                    count++;
                }
            });
            mRefreshLayout.setRefreshHeader(new MaterialHeader(activity).setShowBezierWave(true));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));//全局设置主题颜色
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));//设置 Footer 为 球脉冲 样式
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position maps straight into productArrayList because the adapter shows that
                    // same list.
                    ProductDetailActivity.gotoProductDetailActivity(ProductSearchActivity.activity, productArrayList.get(position).getProductId());
                }
            });
            isFirst=false;
        }
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title).setOnClickListener(this);
        findView(R.id.tv_product_search).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // All account requests go through this proxy; their replies arrive later as events through
        // the listener registered on the line above.
        accountInterface=(AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
    }
}
