/*
 * Paged list of Agent entries with pull-to-refresh and pull-up in a SmartRefreshLayout, fed by
 * queryAgentDetail on the proxied UsersInterface. Replies come back as event type 137 and carry an
 * AgentInfo. For a refresh, the Handler replaces the rows with that object's getOneLeveList
 * contents. A load-more reply only ends the footer animation. initView must come before initData,
 * which wires the adapter to the list that initView creates.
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
import com.prilatix.mamatuan.common.account.event.QueryAgentDetailEvent_first;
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

public class FirstAgentPage extends BasePager implements ActionEventListener {
    /**
     * Message codes that decide in handleMessage whether AgentInfo data replaces the rows or is
     * appended to them.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Makes initData's setup of adapter, decoration and listeners happen once per page instance.
     */
    private boolean isFirstLoad=true;
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PageFirstAgentAdapter pageFirstAgentAdapter;
    private LinearLayout ll_nodata;
    private UsersInterface usersInterface;
    /**
     * Agent rows shown by PageFirstAgentAdapter; filled in place from AgentInfo.getOneLeveList.
     */
    private ArrayList<Agent> agentInfosfoArrayList;
    private int count=2;
    private AgentInfo mlist;
    /**
     * Unlike the sibling pages, the message object is an AgentInfo wrapper, not a list.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    mlist=(AgentInfo)msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist=(AgentInfo)msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * Needs the AgentInfo and its inner list both to be non-null and non-empty before it replaces
     * the rows.
     */
    private void refreshDate(AgentInfo agentInfo) {
        if (agentInfo != null && agentInfo.getOneLeveList()!=null && agentInfo.getOneLeveList().size()>0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(agentInfo.getOneLeveList());
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else {
            // Shows the empty view only when no rows have loaded so far.
            if (agentInfosfoArrayList.size()==0){
                ll_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Appends the wrapper's entries when there are any; otherwise nothing changes.
     */
    private void loadmoreDate(AgentInfo agentInfo) {
        if (agentInfo != null && agentInfo.getOneLeveList()!=null && agentInfo.getOneLeveList().size()>0) {
            agentInfosfoArrayList.addAll(agentInfo.getOneLeveList());
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    public FirstAgentPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.first_agent_page,null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata= (LinearLayout) view.findViewById(R.id.rl_fist_agent_none);
        initRefresh();
        initEvent();
        // Created here so the adapter in initData and any reply share this one list.
        agentInfosfoArrayList=new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            pageFirstAgentAdapter = new PageFirstAgentAdapter(R.layout.items_recycler_agent_first, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);

            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 7),
                    DisplayUtil.dip2px(mContext, 7), DisplayUtil.dip2px(mContext, 7));
            mRecyclerView.addItemDecoration(decoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Fetches page 1, size 10; the "refresh" tag returns as the event's type
                    // field.
                    usersInterface.queryAgentDetail(1, 10, "0", "firstAgent", "refresh");
                    // Resets count to 2.
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    usersInterface.queryAgentDetail(1, 10, "0", "firstAgent", "loadmore");
                    count++;
                }
            });
            isFirstLoad = false;
        }
    }
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        // The first load runs through the refresh listener set in initData.
        mRefreshLayout.autoRefresh();
    }

    private void initEvent() {
        // Listens on the global dispatcher; actionPerformed screens events by type.
        EventsHandler.getIntance().registerListener(this);
        usersInterface=(UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(mContext,this),mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only event type 137 is processed here.
        if (event.getEventType()== 137){
            QueryAgentDetailEvent_first quer_eve=(QueryAgentDetailEvent_first) event;
            // This event carries its tag in type, not flag as on the YongjinInfo pages.
            if ("refresh".equals(quer_eve.type)){
                // Stops the header before the success check, so a failed request still ends the
                // animation.
                mRefreshLayout.finishRefresh();
                if (quer_eve.isOk){
                    Message message = Message.obtain();
                    message.what=REFRESH_EVENT;
                    message.obj=quer_eve.agentInfo;
                    handler.sendMessage(message);
                }
            }else if ("loadmore".equals(quer_eve.type)){
                // load-more results are not appended on this page
                mRefreshLayout.finishLoadmore();
            }else {
                // An unrecognised tag stops both indicators.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
