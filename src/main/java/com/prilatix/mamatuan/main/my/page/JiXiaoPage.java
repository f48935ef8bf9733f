/*
 * Shows a paged list of AgentInfo rows in a pull-to-refresh RecyclerView, fetched through a
 * proxied UsersInterface. Pulling down or up sends a queryYongJinDetail request tagged "refresh"
 * or "loadmore". The reply arrives as an event in actionPerformed, which stops the matching
 * spinner and passes a successful list through the Handler to refreshDate or loadmoreDate. Both
 * methods edit agentInfosfoArrayList, the list the adapter was built on. initView must run before
 * initData, and initData must run before any reply is handled, because the list, views and adapter
 * are created there.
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
import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_JX;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.PageJixiaoAdapter;

import java.util.ArrayList;

/**
 * 个人收益模块 - 佣金明细页面
 */
public class JiXiaoPage extends BasePager implements ActionEventListener {
    private View view;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean isFirstLoad = true;
    private PageJixiaoAdapter pageFirstAgentAdapter;
    private ArrayList<AgentInfo> agentInfosfoArrayList;
    /**
     * Next page to request on load-more. It starts at 2 because a refresh always fetches page 1.
     * Example: a refresh loads page 1 and sets 2, then a load-more asks for page 2 and moves it to
     * 3.
     */
    private int count = 2;
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Holds the last list the Handler received, kept after the message is handled.
     */
    private ArrayList<AgentInfo> mlist;
    private LinearLayout ll_nodata;
    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * constructs the page. List edits and adapter notifications happen there, not inside the event
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    mlist = (ArrayList<AgentInfo>) msg.obj;
                    refreshDate(mlist);
                    break;

                case LOADMORE_EVENT:
                    mlist = (ArrayList<AgentInfo>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * 刷新数据
     *
     * @param mlist
     */
    private void refreshDate(ArrayList<AgentInfo> mlist) {
        // A non-empty result replaces every row and hides the empty view. A null or empty result
        // leaves the current rows alone and shows the empty view only when there are no rows. With
        // 5 rows on screen, an empty refresh keeps all 5.
        if (mlist != null && mlist.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else if (agentInfosfoArrayList.size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取更多数据
     *
     * @param mlist
     */
    private void loadmoreDate(ArrayList<AgentInfo> mlist) {
        // Appends without clearing, so pages pile up in the order replies arrive. A null or empty
        // result changes nothing and never touches the empty view.
        if (mlist != null && mlist.size() > 0) {
            agentInfosfoArrayList.addAll(mlist);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    public JiXiaoPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.jixiao_page, null);
        mRefreshLayout = view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata = view.findViewById(R.id.rl_fist_agent_none);
        //初始化刷新框架
        initRefresh();
        initEvent();
        // Created after initRefresh has already started an automatic refresh. refreshDate needs
        // this list, and the adapter from initData, to exist by the time the reply is handled.
        agentInfosfoArrayList = new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        // Guards one-time setup, so a repeated initData call does not stack another item
        // decoration or rebuild the adapter and listeners.
        if (isFirstLoad) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            // The adapter shares agentInfosfoArrayList, so the refresh and load-more paths change
            // it in place and then only call notifyDataSetChanged.
            pageFirstAgentAdapter = new PageJixiaoAdapter(
                    R.layout.items_recycler_jixiao, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);
            // Each of the three decoration arguments is 7dp converted to pixels for the current
            // screen.
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(
                    DisplayUtil.dip2px(mContext, 7f),
                    DisplayUtil.dip2px(mContext, 7f),
                    DisplayUtil.dip2px(mContext, 7f)
            );
            mRecyclerView.addItemDecoration(spacesItemDecoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    usersInterface.queryYongJinDetail(1, 10, "2", "jixiao", "refresh");
                    // Page 1 was just requested, so the next load-more starts from page 2 again,
                    // however far earlier paging went.
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // 请求下一页
                    usersInterface.queryYongJinDetail(count, 10, "2", "jixiao", "loadmore");
                    // Advanced when the request is sent; a failed response steps it back.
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
        // Starts a refresh without user action. The refresh listener set in initData sends the
        // page-1 request.
        mRefreshLayout.autoRefresh();
    }

    private UsersInterface usersInterface;

    /**
     * 初始化事件监听器
     */
    private void initEvent() {
        // Registers this page with the shared EventsHandler; replies to its queries come back
        // through actionPerformed.
        EventsHandler.getIntance().registerListener(this);
        // Requests go through a LocalProxy that wraps a UsersHttpPostOp, which is given this page.
        usersInterface = (UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(mContext, this), mContext);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getEventType() == 166) {
            //获取佣金明细数据
            QueryYongJinDetailEvent_JX yongJinDetail = (QueryYongJinDetailEvent_JX) e;
            // The flag sent with the request comes back on the event and decides which spinner to
            // stop and which update to run.
            if ("refresh".equals(yongJinDetail.flag)) {
                // Called before isOk is checked, so the header spinner also stops on failure; a
                // failed refresh leaves the rows untouched.
                mRefreshLayout.finishRefresh();
                if (yongJinDetail.isOk) {
                    // The list travels in obj and is cast back to ArrayList in handleMessage.
                    Message message = Message.obtain();
                    message.what = REFRESH_EVENT;
                    message.obj = yongJinDetail.arrayList;
                    handler.sendMessage(message);
                }
            } else if ("loadmore".equals(yongJinDetail.flag)) {
                mRefreshLayout.finishLoadmore();
                if (yongJinDetail.isOk) {
                    Message message = Message.obtain();
                    message.what = LOADMORE_EVENT;
                    message.obj = yongJinDetail.arrayList;
                    handler.sendMessage(message);
                } else {
                    count--;
                }
            } else {
                // Any other flag stops both spinners, so neither keeps running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
