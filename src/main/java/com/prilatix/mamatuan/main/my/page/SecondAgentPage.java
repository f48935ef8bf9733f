/*
 * Lists Agent rows taken from the twoLeveList of an AgentInfo reply, shown in a pull-to-refresh
 * RecyclerView. Both gestures call queryAgentDetail with page 1 and size 10, tagged "refresh" or
 * "loadmore". The tag comes back in the event's type field and picks the branch in
 * actionPerformed. A successful refresh hands its AgentInfo through the Handler to refreshDate,
 * which replaces the rows of the list the adapter shares. The views, list and first automatic
 * refresh come from initView; the adapter and gesture listeners come from a single pass of
 * initData.
 */
package com.prilatix.mamatuan.main.my.page;

import android.content.Context;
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
import com.prilatix.mamatuan.common.account.event.QueryAgentDetailEvent_second;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.Agent;
import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.PageFirstAgentAdapter;

import java.util.ArrayList;

/**
 * 个人收益模块 - 第二级代理列表
 */
public class SecondAgentPage extends BasePager implements ActionEventListener {
    private View view;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean isFirstLoad = true;
    private PageFirstAgentAdapter pageFirstAgentAdapter;
    private ArrayList<Agent> agentInfosfoArrayList;
    private int count = 2;
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Holds the last AgentInfo delivered through the Handler.
     */
    private AgentInfo mlist;
    private LinearLayout ll_nodata;
    /**
     * Uses the looper of the thread that constructs the page, so list changes and adapter
     * notifications run there rather than in the event callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (AgentInfo) msg.obj;
                    refreshDate(mlist);
                    break;

                case LOADMORE_EVENT:
                    mlist = (AgentInfo) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * 刷新数据
     *
     * @param info
     */
    private void refreshDate(AgentInfo info) {
        // Null-checks the AgentInfo and its twoLeveList before use. A non-empty list replaces all
        // rows. Otherwise the rows are kept and the empty view shows only if there were none, so
        // an empty reply after 4 rows leaves 4 shown.
        if (info != null && info.getTwoLeveList() != null && info.getTwoLeveList().size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(info.getTwoLeveList());
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else if (agentInfosfoArrayList.size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取更多数据
     *
     * @param info
     */
    private void loadmoreDate(AgentInfo info) {
        // Appends twoLeveList rows after the existing ones; null or empty input changes nothing.
        if (info != null && info.getTwoLeveList() != null && info.getTwoLeveList().size() > 0) {
            agentInfosfoArrayList.addAll(info.getTwoLeveList());
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    public SecondAgentPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.first_agent_page, null);
        mRefreshLayout = view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata = view.findViewById(R.id.rl_fist_agent_none);
        //初始化刷新框架
        initRefresh();
        initEvent();
        // Created after the automatic refresh has been started, and must exist, along with
        // initData's adapter, before refreshDate runs.
        agentInfosfoArrayList = new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        // Guards the setup, so calling initData again does not add another item decoration or new
        // listeners.
        if (isFirstLoad) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            // Shares agentInfosfoArrayList with the adapter, so row edits only need
            // notifyDataSetChanged.
            pageFirstAgentAdapter = new PageFirstAgentAdapter(
                    R.layout.items_recycler_agent_first, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);
            // Each spacing argument is 7dp in pixels.
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(
                    DisplayUtil.dip2px(mContext, 7f),
                    DisplayUtil.dip2px(mContext, 7f),
                    DisplayUtil.dip2px(mContext, 7f)
            );
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The final "refresh" argument is echoed back as the event type and routes the
                    // reply to the refresh branch.
                    usersInterface.queryAgentDetail(1, 10, "1", "secondAgent", "refresh");
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    usersInterface.queryAgentDetail(1, 10, "1", "secondAgent", "loadmore");
                    count++;
                }
            });
            isFirstLoad = false;
        }
    }

    /**
     * 初始化刷新框架
     */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        // Fires the refresh listener without a gesture, so the first page is requested when the
        // page opens.
        mRefreshLayout.autoRefresh();
    }

    private UsersInterface usersInterface;

    /**
     * 初始化事件监听器
     */
    private void initEvent() {
        // Adds this page to EventsHandler's listeners so replies reach actionPerformed.
        EventsHandler.getIntance().registerListener(this);
        // Calls are made through a LocalProxy around a UsersHttpPostOp that is given this page.
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(mContext, this), mContext);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast assumes every event of type 138 is a QueryAgentDetailEvent_second.
        if (e.getEventType() == 138) {
            //获取二级代理数据
            QueryAgentDetailEvent_second second = (QueryAgentDetailEvent_second) e;
            // equals on the literal keeps a null type from throwing; such an event reaches the
            // last branch.
            if ("refresh".equals(second.type)) {
                // The header is released before isOk is checked, so the spinner also stops on
                // failure.
                mRefreshLayout.finishRefresh();
                if (second.isOk) {
                    Message message = Message.obtain();
                    message.what = REFRESH_EVENT;
                    // The full AgentInfo goes to the Handler; refreshDate selects twoLeveList from
                    // it.
                    message.obj = second.agentInfo;
                    handler.sendMessage(message);
                }
            } else if ("loadmore".equals(second.type)) {
                // 加载更多的结果不追加到列表
                mRefreshLayout.finishLoadmore();
            } else {
                // Any other type stops both spinners, so neither is left running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
