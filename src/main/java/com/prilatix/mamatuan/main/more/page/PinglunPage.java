/*
 * Shows a product's comments in a RecyclerView inside a pull-to-refresh layout and fetches them
 * from the server ten per page. initView must run before initData, because it inflates the views
 * and creates the list that initData hands to the adapter. The pull-down and pull-up listeners
 * call getProductComments with a "refresh" or "loadmore" tag. The reply arrives in
 * actionPerformed, which stops the spinner and posts the list through a Handler, and that handler
 * then replaces or extends the shown comments.
 */
package com.prilatix.mamatuan.main.more.page;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetProductCommentsEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.Comment;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.adapter.PagePinglunAdapter;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;

import java.util.ArrayList;

/***************************
 * 产品的评论
 * *************************
 */
public class PinglunPage extends BasePager implements ActionEventListener {


    /**
     * Message codes that tell the handler whether a reply replaces the list or extends it.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;

    /**
     * Guards initData so the adapter, decoration and listeners are set up once; a repeat call
     * would add a second item decoration.
     */
    private boolean isFirstLoad = true;
    private RecyclerView mRecyclerView;
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    private PagePinglunAdapter pagePinglunAdapter;
    /**
     * Backing list shared with the adapter; it is only assigned in initView and then changed in
     * place, so notifyDataSetChanged sees the updates.
     */
    private ArrayList<Comment> commentsArrayList;
    private AccountInterface accountInterface;
    private String productId;
    /**
     * Next page number for load-more. For example, a refresh asks for page 1 and sets count to 2;
     * a load-more then asks for page 2 and sets count to 3; if page 2 fails, count drops back to
     * 2, so the next pull retries page 2.
     */
    private int count = 2;
    private ArrayList<Comment> mlist;
    private TextView tv_nodata;

    public PinglunPage(Context context, String productId) {
        super(context);
        this.productId = productId;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the page, and the list and adapter are updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT://刷新
                    mlist = (ArrayList<Comment>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Comment>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    /**
     * 刷新数据
     *
     * @param mlist 刷新的数据列表
     */
    private void refreshDate(ArrayList<Comment> mlist) {
        // A non-empty reply replaces all shown comments. An empty or null reply keeps what is
        // already on screen, and the no-data text appears only when nothing is shown; for example,
        // with 5 comments shown, an empty refresh leaves all 5 in place.
        if (mlist != null && mlist.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            commentsArrayList.clear();
            commentsArrayList.addAll(mlist);
            pagePinglunAdapter.notifyDataSetChanged();
        } else {
            if (commentsArrayList.size() == 0) {
                //判断列表是什么，如果是null或者长度是0，表示没数据，显示空数据页面
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加载更多
     *
     * @param mlist 加载更多的数据
     */
    private void loadmoreDate(ArrayList<Comment> mlist) {
        // Appends the next page; an empty or null page changes nothing.
        if (mlist != null && mlist.size() > 0) {
            commentsArrayList.addAll(mlist);
            pagePinglunAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {

        view = View.inflate(mContext, R.layout.page_pinglun, null);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_pinglun_page_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_pinglun_page_recyclerview);
        tv_nodata = (TextView) view.findViewById(R.id.tv_pinglun_page_nodata);
        initRefresh();
        initEvent();
        // Created after initRefresh; the adapter that initData builds uses this list.
        commentsArrayList = new ArrayList<Comment>();
        return view;
    }

    //注册事件，初始化事件
    private void initEvent() {
        // Registers this page so that actionPerformed receives the replies to requests made
        // through accountInterface.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(mContext, this), mContext);
    }

    private void initRefresh() {
        //设置下拉刷新和加载更多效果
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts the refresh at once; the request itself is sent by the OnRefreshListener that
        // initData installs.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {

        if (isFirstLoad) {
            //先初始化适配器
            //1.初始化RecyclerView
            LinearLayoutManager mRecyclerViewLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mRecyclerViewLinearLayoutManager);
            pagePinglunAdapter = new PagePinglunAdapter(R.layout.items_recycler_pinglun, commentsArrayList);
            mRecyclerView.setAdapter(pagePinglunAdapter);
            SpacesItemDecoration decoration = new SpacesItemDecoration(
                    DisplayUtil.dip2px(mContext, 7),
                    DisplayUtil.dip2px(mContext, 7),
                    DisplayUtil.dip2px(mContext, 7));
            mRecyclerView.addItemDecoration(decoration);

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    accountInterface.getProductComments(1, 10, productId, "refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // The "loadmore" tag routes the reply to the append path; count advances as
                    // soon as the request is sent, before any reply arrives.
                    accountInterface.getProductComments(count, 10, productId, "loadmore");
                    count++;
                }
            });
            isFirstLoad = false;
        }


    }

    @Override
    public void actionPerformed(ActionEvent event) {

        //事件处理
        if (event.getEventType() == 135) {
            GetProductCommentsEvent getProductCommentsEvent = (GetProductCommentsEvent) event;
            if ("refresh".equals(getProductCommentsEvent.type)) {//刷新事件
                mRefreshLayout.finishRefresh();
                if (getProductCommentsEvent.isOk) {
                    Message message = Message.obtain();
                    message.what = REFRESH_EVENT;
                    message.obj = getProductCommentsEvent.commentsArrayList;
                    handler.sendMessage(message);
                }
            } else if ("loadmore".equals(getProductCommentsEvent.type)) {//加载更多事件
                mRefreshLayout.finishLoadmore();
                if (getProductCommentsEvent.isOk) {
                    Message message = Message.obtain();
                    message.what = LOADMORE_EVENT;
                    message.obj = getProductCommentsEvent.commentsArrayList;
                    handler.sendMessage(message);
                } else {
                    // Undoes the increment made when the request was sent, so the same page is
                    // asked for again.
                    count--;
                }
            } else {//防止其他的事件有来了
                // Any other tag stops both spinners.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

        }


    }
}
