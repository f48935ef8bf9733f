/*
 * Lists TuiKuanInfo refund records in a pull-to-refresh RecyclerView, loaded through
 * usersInterface.queryRefundDetail. initData wires the list and the refresh layout a single time,
 * then calls autoRefresh. Pull-down and load-more both send the query, whose reply comes back as
 * an event to actionPerformed. Successful replies go to the handler, which rewrites the rows or
 * shows the empty view. Every reply of that type closes both refresh indicators.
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
import com.prilatix.mamatuan.common.account.event.QueryRefundDetailEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.TuiKuanInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.MyDrawbackAdapter;

import java.util.ArrayList;

public class MyDrawbackActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private MyDrawbackActivity activity = null;
    private MyDrawbackAdapter pageFirstAgentAdapter;
    private ArrayList<TuiKuanInfo> agentInfosfoArrayList;
    private LinearLayout ll_nodata;

    /**
     * Set false after the first initData so the adapter, decoration and listeners are never
     * attached twice.
     */
    private boolean isFirstLoad = true;
    private int count = 2;
    /**
     * Codes for the handler's switch: REFRESH_EVENT swaps in new rows, LOADMORE_EVENT adds rows at
     * the end.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * 接口
     */
    private UsersInterface usersInterface;

    private ArrayList<TuiKuanInfo> mlist;

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only this event type is cast to QueryRefundDetailEvent; anything else passes through
        // untouched.
        if(event.getEventType()==162){
            QueryRefundDetailEvent queryRefundDetailEvent=(QueryRefundDetailEvent)event;
            // A failed reply sends nothing to the handler, so the rows stay as they were; a good
            // one hands tuiKuanInfos over as a message.
            if(queryRefundDetailEvent.isOk){
                Message msg=Message.obtain();
                msg.what=REFRESH_EVENT;
                msg.obj=queryRefundDetailEvent.tuiKuanInfos;
                handler.sendMessage(msg);
            }
            // Called for success and failure alike, so neither the header nor the footer is left
            // spinning.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_drawback;
    }

    @Override
    public void initViews() {
        activity = this;
        hintTitleView(R.color.transparent);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_consume_refresh); //刷新控件
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_consume_recyclerview); //RecyclerView列表数据信息
        ll_nodata = (LinearLayout) findViewById(R.id.rl_consume_none); //无数据提示
        agentInfosfoArrayList = new ArrayList<>(); //接口返回的列表数据
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;

        }
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
            // The adapter shares agentInfosfoArrayList, which the refresh and append helpers edit
            // in place before notifying it.
            pageFirstAgentAdapter = new MyDrawbackAdapter(R.layout.items_recycler_my_consume, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);

            //RecyclerView列表间距
            SpacesItemDecoration decoration = new SpacesItemDecoration(
                    DisplayUtil.dip2px(this, 7),
                    DisplayUtil.dip2px(this, 7),
                    DisplayUtil.dip2px(this, 7));
            mRecyclerView.addItemDecoration(decoration);
            //刷新并提示
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Depends on usersInterface from initListener; if a refresh fired before that
                    // method ran, this call would have no interface to use.
                    usersInterface.queryRefundDetail();
                }

            });
            //加载更多监听数据
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    usersInterface.queryRefundDetail();
                    count++;
                }

            });
            isFirstLoad = false;
            mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
            // Triggers the first refresh, which goes through the onRefresh listener set above.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initListener() {
        EventsHandler.getIntance().registerListener(this);
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(this, this), this);
    }

    @Override
    public void initEventListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
    }

    /**
     * Constructed with the activity, so messages are handled on that thread; each code picks how
     * msg.obj is applied.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 接口访问成功刷新
                case REFRESH_EVENT:
                    mlist = (ArrayList<TuiKuanInfo>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<TuiKuanInfo>) msg.obj;
                    loadmoreDate(mlist);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * With at least one item, all rows are replaced and the empty view hidden. With null or no
     * items, rows are kept and the empty view appears only if the list is already empty. For
     * example, an empty first reply shows it, and a later reply of 2 items hides it and shows
     * those 2.
     */
    private void refreshDate(ArrayList<TuiKuanInfo> mlist) {
        if (null != mlist && mlist.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else if (agentInfosfoArrayList.size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends non-empty input to the shown rows; null or empty input is ignored.
     */
    private void loadmoreDate(ArrayList<TuiKuanInfo> mlist) {
        if (null != mlist && mlist.size() > 0) {
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Launches this screen from the given Context with an explicit intent and no extras.
     */
    public static void gotoMyDrawbackActivity(Context context) {
        Intent intent = new Intent(context, MyDrawbackActivity.class);
        context.startActivity(intent);
    }

}
