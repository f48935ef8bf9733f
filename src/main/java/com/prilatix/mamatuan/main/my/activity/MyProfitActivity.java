/*
 * Shows the user's profit detail as a pull-to-refresh list. Pull-down and load-more both send the
 * same queryUserOrderProfitDetail("lirun") call through paysInferface. The reply comes back to
 * actionPerformed as event type 172, which posts the rows to handler under REFRESH_EVENT and stops
 * both spinners. handler passes them to refreshDate, which replaces the contents of
 * agentInfosfoArrayList, the list the adapter was built on. Here initListener registers with
 * EventsHandler and creates paysInferface, initEventListener wires the back button, and
 * paysInferface must exist before autoRefresh in initData starts the first query.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.QueryUserOrderProfitDetailEvent;
import com.prilatix.mamatuan.common.account.java.PaysHttpPostOp;
import com.prilatix.mamatuan.common.account.java.PaysInferface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.LiRunInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.MyProfitAdapter;

import java.util.ArrayList;

/** 项目描述：
 *  我的收益
 */
public class MyProfitActivity extends BaseActivity {

    private MyProfitActivity activity = null;// 初始化发布的activity 添加
    private RecyclerView mRecyclerView;//列表控件
    private LinearLayout ll_nodata;  //无商品显示的布局
    private MyProfitAdapter pageFirstAgentAdapter;

    //下拉刷新图标
    private SmartRefreshLayout mRefreshLayout;

    //是否第一次加载的表示
    private boolean isFirstLoad = true;

    /**
     * Shared with pageFirstAgentAdapter and changed only in place, so notifyDataSetChanged shows
     * its current rows.
     */
    private ArrayList<LiRunInfo> agentInfosfoArrayList;

    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;

    private PaysInferface paysInferface;
    private int count = 2;
    private ArrayList<LiRunInfo> mlist;

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only type 172 is handled; the cast relies on that type always carrying this event class.
        if (event.getEventType() == 172) {
            QueryUserOrderProfitDetailEvent myEvent = (QueryUserOrderProfitDetailEvent) event;
            // Every successful reply, from a pull-down or a load-more, is posted as REFRESH_EVENT,
            // so the list is replaced rather than extended.
            if (myEvent.isOk) {
                Message msg = Message.obtain();
                msg.what = REFRESH_EVENT;
                msg.obj = myEvent.liRunInfos;
                handler.sendMessage(msg);
            }
            // Both spinners are stopped because the reply carries no tag saying which gesture
            // started it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity, and list and adapter updates run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT://下拉刷新
                    mlist = (ArrayList<LiRunInfo>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<LiRunInfo>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * 方法描述：下拉刷新
     **/
    private void refreshDate(ArrayList<LiRunInfo> arrayList) {
        // A null or empty result keeps the old rows.
        if (arrayList != null && arrayList.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(arrayList);

            pageFirstAgentAdapter.notifyDataSetChanged();
        } else if (agentInfosfoArrayList.size() == 0) {//如果没有商品显示，则显示”没有数据显示“的图标
            // Shown only when the result is empty and nothing is listed yet; the next non-empty
            // result hides it again in the branch above.
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法描述：加载更多
     **/
    private void loadmoreDate(ArrayList<LiRunInfo> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            agentInfosfoArrayList.addAll(arrayList);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        this.activity = this;//初始化activity 添加
        hintTitleView(R.color.transparent);//隐藏标题栏
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_consume_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_consume_recyclerview);
        ll_nodata = (LinearLayout) findViewById(R.id.rl_consume_none);
        // Made here so initData can pass this same instance to the adapter.
        agentInfosfoArrayList = new ArrayList<>();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                this.finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void initData() {
        // Guards the setup so that a repeated initData call does not add a second decoration or
        // rebuild the listeners; the flag is cleared inside this block.
        if (isFirstLoad) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);

            //为recyclerView添加适配器，把数据与其关联
            pageFirstAgentAdapter = new MyProfitAdapter(R.layout.items_recycler_my_lirun, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);

            //添加分割线
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(this, 7.0F), DisplayUtil.dip2px(this, 7.0F), DisplayUtil.dip2px(this, 7.0F));
            // Each spacing value is 7dp converted to pixels.
            mRecyclerView.addItemDecoration(decoration);

            //下拉刷新
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Same request as load-more; no page number is sent.
                    paysInferface.queryUserOrderProfitDetail("lirun");
                }
            });

            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    paysInferface.queryUserOrderProfitDetail("lirun");
                }
            });
            isFirstLoad = false;
            //设置 Header 为 Material风格
            mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
            //设置 Footer 为 球脉冲
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
            // Starts the first query on open through onRefresh above.
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    public void initListener() {
        // Registers before the proxy is created; replies reach actionPerformed through
        // EventsHandler.
        EventsHandler.getIntance().registerListener(this);
        // Proxy around PaysHttpPostOp, built with this activity in both arguments; its result
        // arrives as an event, not as a return value.
        paysInferface = (PaysInferface) LocalProxy.newInstance(new PaysHttpPostOp(this, this), this);
    }


    @Override
    public void initEventListener() {
        // Back button; viewOnClick finishes the activity when it is tapped.
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
    }


    // 跳转到当前activity
    public static void gotoMyProfitActivity(Context context) {
        Intent intent = new Intent(context, MyProfitActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_profit;
    }

}
