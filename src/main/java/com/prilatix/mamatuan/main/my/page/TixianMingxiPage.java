/*
 * Lists the user's withdrawal records in a RecyclerView with pull-to-refresh and load-more.
 * initView sets up the refresh layout, registers for events and creates the backing list;
 * initData, once only, binds the adapter to that list and wires refresh to ask for page 1 and
 * load-more to ask for page count, both with page size 10 and a "refresh" or "loadmore" tag.
 * Replies come in as event type 171, stop the matching spinner, and on success pass the records
 * through the handler to refreshDate, which replaces the rows, or loadmoreDate, which appends
 * them. count is shared between the load-more listener and the failure branch of actionPerformed.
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
import com.prilatix.mamatuan.common.account.event.GetCashApplyDetailEvent;
import com.prilatix.mamatuan.common.account.java.PaysHttpPostOp;
import com.prilatix.mamatuan.common.account.java.PaysInferface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.TiXianInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.PageTiXianMingXiAdapter;

import java.util.ArrayList;

public class TixianMingxiPage extends BasePager implements ActionEventListener {
    /**
     * Handler codes telling a replacing page apart from an appended one.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;

    private View view;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;
    private LinearLayout ll_nodata;

    private PageTiXianMingXiAdapter pageFirstAgentAdapter;

    /**
     * The single list the adapter shows; it is changed in place and never reassigned, so
     * notifyDataSetChanged sees each change.
     */
    private ArrayList<TiXianInfo> agentInfosfoArrayList;
    //分页相关数据
    private boolean isFirstLoad = true;

    private PaysInferface paysInferface;
    /**
     * Holds the last page received, for whichever handler case ran most recently.
     */
    private ArrayList<TiXianInfo> mlist;
    //加载更多时请求的页码
    private int count = 2;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList<TiXianInfo>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<TiXianInfo>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    public TixianMingxiPage(Context context) {
        super(context);
    }

    private void refreshDate(ArrayList<TiXianInfo> mlist) {
        // A non-empty page replaces all rows; a null or empty page leaves the rows as they are and
        // shows the empty view only when there are no rows at all.
        if (mlist != null && mlist.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();//先清空原有数据
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else {
            if (agentInfosfoArrayList.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadmoreDate(ArrayList<TiXianInfo> mlist) {
        // A null or empty page adds nothing and leaves the empty view unchanged.
        if (mlist != null && mlist.size() > 0) {
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.tixianmingxi_page, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata = (LinearLayout) view.findViewById(R.id.rl_fist_agent_none);
        initRefresh();
        initEvent();
        // Created before initData, which hands this same instance to the adapter.
        agentInfosfoArrayList = new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        // The guard matters because each addItemDecoration call stacks another decoration, which
        // would add spacing on every repeat.
        if (isFirstLoad) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            pageFirstAgentAdapter = new PageTiXianMingXiAdapter(R.layout.items_recycler_tixianmingxi,
                    agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);
            // Each of the three spacing values is 7dp, converted to pixels for the current screen
            // density.
            SpacesItemDecoration spacesItemDecoration =
                    new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 7),
                            DisplayUtil.dip2px(mContext, 7),
                            DisplayUtil.dip2px(mContext, 7));
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
                public void onRefresh(RefreshLayout refreshlayout) {
                    paysInferface.getApplyList(1,10,"refresh");
                    // count is reset as soon as the request is sent, so a load-more that follows
                    // asks for page 2 even before the refresh reply arrives.
                    count =2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    paysInferface.getApplyList(count,10,"loadmore");
                    // count moves forward when the request is sent and steps back if the
                    // response fails.
                    count++;
                }
            });
            isFirstLoad = false;
        }
    }

    private void initRefresh() {
        //设置 Header 为 Material风格
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        //设置 Footer 为 球脉冲
        mRefreshLayout.setPrimaryColors(mContext.getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.autoRefresh();
    }

    /**
     * 初始化事件的处理
     */
    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        paysInferface = (PaysInferface) LocalProxy.newInstance(new PaysHttpPostOp(mContext, this), mContext);
    }


    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 171:
                // 服务器返回
                GetCashApplyDetailEvent getCashApplyDetailEvent = (GetCashApplyDetailEvent) event;
                // The type string is the tag passed to getApplyList, which tells which spinner to
                // stop and whether to replace or append.
                if ("refresh".equals(getCashApplyDetailEvent.type)) {
                    // Finished before isOk is checked, so the spinner also stops when the request
                    // fails.
                    mRefreshLayout.finishRefresh();
                    if (getCashApplyDetailEvent.isOk) {
                        Message message_refresh = Message.obtain();
                        message_refresh.what = REFRESH_EVENT;
                        message_refresh.obj = getCashApplyDetailEvent.tiXianInfos;
                        handler.sendMessage(message_refresh);
                    }
                } else if ("loadmore".equals(getCashApplyDetailEvent.type)) {
                    mRefreshLayout.finishLoadmore();
                    if (getCashApplyDetailEvent.isOk) {
                        Message message_more = Message.obtain();
                        message_more.what = LOADMORE_EVENT;
                        message_more.obj = getCashApplyDetailEvent.tiXianInfos;
                        handler.sendMessage(message_more);
                    } else {
                        // Undoes the increment made in the load-more listener for this failed
                        // page.
                        count--;
                    }
                } else {
                    // A reply with an unknown tag stops both spinners, so neither stays running.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            default:
                break;
        }
    }
}
