/*
 * Shows a pull-to-refresh list of Profit records fetched through
 * usersInterface.queryXiaofeiDetail. initData sets up the RecyclerView and refresh layout once and
 * starts an automatic refresh. Each pull or load-more calls the query, and its result arrives as
 * an event in actionPerformed. A successful result is posted to the handler, which updates the
 * rows and the empty-data view. Every result of that event type stops both refresh indicators.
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
import com.prilatix.mamatuan.common.account.event.QueryXiaofeiDetailEvent;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Profit;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.MyConsumeAdapter;

import java.util.ArrayList;

public class MyConsumeActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private MyConsumeActivity activity = null;
    private MyConsumeAdapter pageFirstAgentAdapter;
    private ArrayList<Profit> agentInfosfoArrayList;
    private LinearLayout ll_nodata;

    /**
     * Keeps the one-time setup in initData from running twice, so listeners, the adapter and the
     * item decoration are added only once.
     */
    private boolean isFirstLoad = true;
    private int count = 2;
    /**
     * Message codes read by the handler: REFRESH_EVENT replaces the rows, LOADMORE_EVENT appends
     * to them.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * 接口
     */
    private UsersInterface usersInterface;

    private ArrayList<Profit> mlist;

    @Override
    public void actionPerformed(ActionEvent event) {
        // The cast below relies on this type check; other event types are ignored here.
        if(event.getEventType()==153){
            QueryXiaofeiDetailEvent queryXiaofeiDetailEvent=(QueryXiaofeiDetailEvent)event;
            // Only a successful result is forwarded, wrapped in a message so the adapter is
            // updated on the handler's thread.
            if(queryXiaofeiDetailEvent.isOk){
                Message msg=Message.obtain();
                msg.what=REFRESH_EVENT;
                msg.obj=queryXiaofeiDetailEvent.agentInfosArrayList;
                handler.sendMessage(msg);
            }
            // Both indicators stop whatever the outcome, so a failed query still ends the spinner.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_consume;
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
            // The adapter gets agentInfosfoArrayList, which refreshDate and loadmoreDate change in
            // place before calling notifyDataSetChanged.
            pageFirstAgentAdapter = new MyConsumeAdapter(R.layout.items_recycler_my_consume, agentInfosfoArrayList);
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
                   // usersInterface is assigned in initListener, so this callback needs that to
                   // have run before any refresh, including the autoRefresh below.
                   usersInterface.queryXiaofeiDetail();
                }

            });
            //加载更多监听数据
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    usersInterface.queryXiaofeiDetail();
                    count++;
                }

            });
            isFirstLoad = false;
            mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
            // Starts the first query once the header and footer are set.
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
     * Built during construction on the activity's thread, so handleMessage runs there and casts
     * msg.obj by message code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 接口访问成功刷新
                case REFRESH_EVENT:
                    mlist = (ArrayList<Profit>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Profit>) msg.obj;
                    loadmoreDate(mlist);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * A non-empty result replaces every row and hides the empty view. A null or empty result keeps
     * the current rows and shows the empty view only when nothing is listed. For example, 3 rows
     * followed by an empty reply keeps the 3 rows, while an empty reply on first load shows the
     * placeholder.
     */
    private void refreshDate(ArrayList<Profit> mlist) {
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
     * Adds a non-empty page after the current rows; null or empty input changes nothing.
     */
    private void loadmoreDate(ArrayList<Profit> mlist) {
        if (null != mlist && mlist.size() > 0) {
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void gotoConsumeActivity(Context context) {
        Intent intent = new Intent(context, MyConsumeActivity.class);
        context.startActivity(intent);
    }

}
