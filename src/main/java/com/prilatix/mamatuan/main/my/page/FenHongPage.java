/*
 * Second YongjinInfo list screen, built like the other paged lists. It reloads page 1 on
 * pull-to-refresh and fetches further pages of 10 on pull-up through the proxied UsersInterface,
 * tagging the calls "3" and "fenhong". Replies arrive as event type 167. actionPerformed ends the
 * spinner and passes the data to the Handler, which replaces or extends the adapter's backing
 * list. initView builds the views and the list that initData later connects.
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
import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_FH;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.YongjinInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.PageFenHongAdapter;

import java.util.ArrayList;

public class FenHongPage  extends BasePager implements ActionEventListener {
    /**
     * Values for Message.what, which pick between replacing and appending in handleMessage.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Stops repeated initData calls from adding another item decoration and resetting listeners
     * and the adapter.
     */
    private boolean isFirstLoad=true;
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PageFenHongAdapter pageFirstAgentAdapter;
    private LinearLayout ll_nodata;
    private UsersInterface usersInterface;
    /**
     * Shared with PageFenHongAdapter by reference; it is changed only with clear and addAll, never
     * reassigned after initView.
     */
    private ArrayList<YongjinInfo> agentInfosfoArrayList;
    /**
     * Page number for the next load-more; a refresh takes page 1, so paging continues from 2.
     */
    private int count=2;
    private ArrayList<YongjinInfo> mlist;
    /**
     * Bound to the constructing thread's looper; everything that touches the list or adapter runs
     * in this handler.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    mlist=(ArrayList<YongjinInfo>)msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist=(ArrayList<YongjinInfo>)msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * Replaces the rows only when the reply has at least one entry; that also hides the no-data
     * view.
     */
    private void refreshDate(ArrayList<YongjinInfo> agentInfo) {
        if (agentInfo != null && agentInfo.size()>0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(agentInfo);
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else {
            // With no new entries, the empty view is shown only if no earlier rows exist;
            // otherwise the old page stays visible.
            if (agentInfosfoArrayList.size()==0){
                ll_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Appends the next page; an empty page leaves the list and adapter untouched.
     */
    private void loadmoreDate(ArrayList<YongjinInfo> agentInfo) {
        if (agentInfo != null && agentInfo.size()>0) {
            agentInfosfoArrayList.addAll(agentInfo);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    public FenHongPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.fenhong_page,null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata= (LinearLayout) view.findViewById(R.id.rl_fist_agent_none);
        initRefresh();
        initEvent();
        // Must exist before initData builds the adapter around it.
        agentInfosfoArrayList=new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        if (isFirstLoad) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            pageFirstAgentAdapter = new PageFenHongAdapter(R.layout.items_recycler_fenhong, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);

            // Uses 7 dp, converted to pixels, for each of the three spacing arguments.
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 7),
                    DisplayUtil.dip2px(mContext, 7), DisplayUtil.dip2px(mContext, 7));
            mRecyclerView.addItemDecoration(decoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Page 1, size 10; actionPerformed uses the "refresh" tag on the reply to tell
                    // it apart from load-more.
                    usersInterface.queryYongJinDetail(1, 10, "3", "fenhong", "refresh");
                    // After a refresh the following load-more requests page 2.
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Uses count and then increments it: with count at 2 it asks for page 2 and
                    // leaves 3.
                    usersInterface.queryYongJinDetail(count, 10, "3", "fenhong", "loadmore");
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
        // Sends the first request at once through the refresh listener set up in initData.
        mRefreshLayout.autoRefresh();
    }

    private void initEvent() {
        // Registration is global, so this page sees every dispatched event and must filter by
        // type.
        EventsHandler.getIntance().registerListener(this);
        usersInterface=(UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(mContext,this),mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only event type 167 is acted on.
        if (event.getEventType() == 167) {
            QueryYongJinDetailEvent_FH fh = (QueryYongJinDetailEvent_FH) event;
            if ("refresh".equals(fh.flag)) {
                // Stops the header whether or not the reply succeeded.
                mRefreshLayout.finishRefresh();
                if (fh != null && fh.isOk) {
                    Message message = Message.obtain();
                    message.what = REFRESH_EVENT;
                    message.obj = fh.arrayList;
                    // The list goes to the Handler, which applies it on its own thread.
                    handler.sendMessage(message);
                }
            } else if ("loadmore".equals(fh.flag)) {
                mRefreshLayout.finishLoadmore();
                if (fh != null && fh.isOk) {
                    Message message = Message.obtain();
                    message.what = LOADMORE_EVENT;
                    message.obj = fh.arrayList;
                    handler.sendMessage(message);
                } else {
                    // Rolls back the advance made in onLoadmore; for example 3 goes back to 2, so
                    // the failed page is asked for again.
                    count--;
                }
            } else {
                // For an unknown flag, both indicators are stopped, so neither stays spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
