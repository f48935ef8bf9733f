/*
 * Two-way paged list screen: it shows YongjinInfo records in a RecyclerView inside a
 * SmartRefreshLayout, where pull-to-refresh reloads page 1 and pull-up asks for the next page.
 * Requests go out through the proxied UsersInterface. Replies come back as event type 165 in
 * actionPerformed, which stops the spinner and posts the list to the Handler. The Handler then
 * replaces or extends the shared backing list and tells the adapter. initView must run before
 * initData, because initData wraps the list and views that initView creates.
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
import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_CY;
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
import com.prilatix.mamatuan.main.my.adapter.YongjianChuangYeAdapter;

import java.util.ArrayList;

public class ChuangYePage extends BasePager implements ActionEventListener {
    /**
     * Message codes that tell the Handler whether the posted list replaces the rows or is appended
     * to them.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;
    /**
     * Set to false at the end of initData, so the adapter, decoration and listeners are installed
     * only once even if initData is called again.
     */
    private boolean isFirstLoad=true;
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private YongjianChuangYeAdapter pageFirstAgentAdapter;
    private LinearLayout ll_nodata;
    private UsersInterface usersInterface;
    /**
     * Backing list handed to the adapter in initData; it is only cleared and refilled in place, so
     * notifyDataSetChanged is enough to show changes.
     */
    private ArrayList<YongjinInfo> agentInfosfoArrayList;
    /**
     * Next page to request on load-more; it starts at 2 because a refresh always fetches page 1.
     */
    private int count=2;
    private ArrayList<YongjinInfo> mlist;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the page, so list
     * and adapter changes run there whichever thread delivers the event.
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
     * A non-empty result replaces all rows and hides the no-data view.
     */
    private void refreshDate(ArrayList<YongjinInfo> agentInfo) {
        if (agentInfo != null && agentInfo.size()>0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(agentInfo);
            pageFirstAgentAdapter.notifyDataSetChanged();
        } else {
            // An empty or null reply keeps the rows already shown, and the no-data view appears
            // only when nothing is listed at all.
            if (agentInfosfoArrayList.size()==0){
                ll_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Appends a page to the existing rows; an empty or null page changes nothing, so the list
     * stays as it was.
     */
    private void loadmoreDate(ArrayList<YongjinInfo> agentInfo) {
        if ( agentInfo != null && agentInfo.size()>0) {
            agentInfosfoArrayList.addAll(agentInfo);
            pageFirstAgentAdapter.notifyDataSetChanged();
        }
    }

    public ChuangYePage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.chuangye_page,null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_first_agent_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_first_agent_page_recyclerview);
        ll_nodata= (LinearLayout) view.findViewById(R.id.rl_fist_agent_none);
        initRefresh();
        initEvent();
        // Created before initView returns, so the list exists when initData gives it to the
        // adapter and when replies reach refreshDate.
        agentInfosfoArrayList=new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {

        if (isFirstLoad) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            pageFirstAgentAdapter = new YongjianChuangYeAdapter(R.layout.items_recycler_chuangye, agentInfosfoArrayList);
            mRecyclerView.setAdapter(pageFirstAgentAdapter);

            // The same 7 dp, converted to pixels, is passed for all three spacing arguments.
            SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 7),
                    DisplayUtil.dip2px(mContext, 7), DisplayUtil.dip2px(mContext, 7));
            mRecyclerView.addItemDecoration(decoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Page 1, size 10; the "refresh" tag is what actionPerformed matches against
                    // the reply's flag.
                    usersInterface.queryYongJinDetail(1, 10, "1", "chuangye", "refresh");
                    // Resets paging, so the next load-more asks for page 2.
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Requests the page held in count, then advances it; for example, after a
                    // refresh it asks for page 2 and leaves count at 3.
                    usersInterface.queryYongJinDetail(count, 10, "1", "chuangye", "loadmore");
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
        // Starts a refresh at once; that first request goes through the refresh listener that
        // initData installs.
        mRefreshLayout.autoRefresh();
    }

    private void initEvent() {
        // Registers with the shared EventsHandler, so actionPerformed also receives events from
        // other requests; the type check filters them out.
        EventsHandler.getIntance().registerListener(this);
        usersInterface=(UsersInterface) LocalProxy.newInstance(new UsersHttpPostOp(mContext,this),mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only event type 165 is handled; other types are ignored.
        if (event.getEventType()== 165){
            QueryYongJinDetailEvent_CY quer_eve=(QueryYongJinDetailEvent_CY) event;
            if ("refresh".equals(quer_eve.flag)){
                // The header is stopped before isOk is checked, so the spinner ends even when the
                // request fails.
                mRefreshLayout.finishRefresh();
                if (quer_eve!=null && quer_eve.isOk){
                    Message message = Message.obtain();
                    message.what=REFRESH_EVENT;
                    message.obj=quer_eve.arrayList;
                    // The list is posted instead of applied here, so that the UI work runs on the
                    // Handler's thread.
                    handler.sendMessage(message);
                }
            }else if ("loadmore".equals(quer_eve.flag)){
                mRefreshLayout.finishLoadmore();
                if (quer_eve!=null && quer_eve.isOk){
                    Message message = Message.obtain();
                    message.what=LOADMORE_EVENT;
                    message.obj=quer_eve.arrayList;
                    handler.sendMessage(message);
                }else {
                    // A failed load-more undoes the advance: count goes from 3 back to 2, so the
                    // next pull asks for page 2 again.
                    count--;
                }
            }else {
                // Any other flag stops both the header and the footer, so neither stays spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }
}
