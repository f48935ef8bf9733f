/*
 * Shows the user's points income and expense history as a paged, pull-to-refresh list. Pull-down
 * asks usersInterface for page 1, and load-more asks for the page held in count. Each request
 * carries a "refresh" or "loadmore" tag that comes back on the QueryPointDetailEvent, so
 * actionPerformed can stop the right spinner. It then posts the rows to handler, which replaces or
 * appends to agentInfosfoArrayList and notifies the adapter built on that same list.
 * usersInterface is set in initEventListener and must exist before the first refresh callback
 * runs.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.QueryPointDetailEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Point;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.my.adapter.MyIntegralAdapter;

import java.util.ArrayList;

/**
 * 注释：积分收支明细
 */
public class MyIntegralActivity extends BaseActivity {


    /**
     * Message codes that tell handler whether the delivered rows replace the list or extend it.
     */
    private static final int REFRESH_EVENT = 10;
    private static final int LOADMORE_EVENT = 20;

    private RecyclerView mRecyclerView;//列表控件
    private LinearLayout ll_nodata;  //无商品显示的布局
    private MyIntegralAdapter myIntegralAdapter;

    //下拉刷新图标
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list shared with myIntegralAdapter; it is changed in place and never reassigned
     * after initViews, so the adapter always sees these same rows.
     */
    private ArrayList<Point> agentInfosfoArrayList;
    private AlertDialog alertDialog;

    /**
     * Used as the Context for the rules dialog built inside the Runnable in showGuizeDialog.
     */
    public MyIntegralActivity activity = null;// 初始化发布的activity 添加

    private ArrayList<Point> mlist;
    private AccountInterface usersInterface;
    /**
     * Next page number for load-more. Page 1 is fetched by pull-down, so after a refresh the next
     * page is 2. Example: refresh sets 2, and load-more requests page 2 and leaves 3; if that
     * request fails, actionPerformed drops it back to 2 so the same page is asked for again.
     */
    private int count = 2;


    @Override
    public void initViews() {
        this.activity = this;//初始化activity 添加
        hintTitleView(R.color.transparent);//隐藏标题栏
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_consume_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_consume_recyclerview);
        ll_nodata = (LinearLayout) findViewById(R.id.rl_consume_none);
        // Created here so initData can hand this same instance to the adapter.
        agentInfosfoArrayList = new ArrayList<>();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                this.finish();
                break;
            case R.id.tv_guize:
                showGuizeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //为recyclerView添加适配器，把数据与其关联
        myIntegralAdapter = new MyIntegralAdapter(R.layout.items_recycler_my_integral, agentInfosfoArrayList);
        mRecyclerView.setAdapter(myIntegralAdapter);
        //添加分割线
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(this, 7.0F), DisplayUtil.dip2px(this, 7.0F), DisplayUtil.dip2px(this, 7.0F));
        // Each of the three spacing arguments is 7dp converted to pixels for this screen.
        mRecyclerView.addItemDecoration(decoration);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Always page 1 with 10 rows; the "refresh" tag is echoed back as the event
                // source.
                usersInterface.queryPointDetail(10, 1, "refresh");
                // Reset so the next load-more continues right after the first page.
                count = 2;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page in count, then advances it before the reply arrives, so
                // repeated load-mores ask for successive pages.
                usersInterface.queryPointDetail(10, count, "loadmore");
                count++;
            }
        });
        //设置 Header 为 Material风格
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
        //设置 Footer 为 球脉冲
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts a refresh on open, which runs onRefresh above and so needs usersInterface already
        // assigned.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.tv_guize).setOnClickListener(this);
    }


    @Override
    public void initEventListener() {
        //注册事件到事件分发器
        EventsHandler.getIntance().registerListener(this);
        // The proxy wraps AccountHttpPostOp; replies come back as events to actionPerformed, which
        // is why the activity registers with EventsHandler first.
        usersInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);

    }




    //处理收到的事件
    @Override
    public void actionPerformed(ActionEvent event) {
        //判断请求成功与失败
        if (event.getEventType() == 189) {
            // The cast relies on type 189 always carrying a QueryPointDetailEvent.
            QueryPointDetailEvent myEvent = (QueryPointDetailEvent) event;
            if ("refresh".equals(myEvent.source)) { //如果是下拉刷新
                // The spinner stops whether or not the request succeeded; on failure the current
                // rows stay as they are.
                mRefreshLayout.finishRefresh();
                if (myEvent.isOk) {
                    Message msg = Message.obtain();
                    msg.what = REFRESH_EVENT;
                    msg.obj = myEvent.points;
                    // Rows go through handler so that list and adapter changes happen on the
                    // thread that owns handler.
                    handler.sendMessage(msg);
                }
            } else if ("loadmore".equals(myEvent.source)) {//如果是上拉加载
                mRefreshLayout.finishLoadmore();
                if (myEvent.isOk) {
                    Message msg = Message.obtain();
                    msg.what = LOADMORE_EVENT;
                    msg.obj = myEvent.points;
                    handler.sendMessage(msg);
                } else {
                    // Undoes the advance made in onLoadmore so the failed page is requested again
                    // next time.
                    count--;
                }
            } else {
                // For any other source, both spinners are stopped so neither keeps spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        }
    }


    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT://下拉刷新
                    mlist = (ArrayList<Point>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<Point>) msg.obj;
                    loadmoreDate(mlist);
                    break;
            }
        }
    };

    //刷新回调
    private void refreshDate(ArrayList<Point> arrayList) {
        // A null or empty refresh result leaves the existing rows untouched.
        if (arrayList != null && arrayList.size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            agentInfosfoArrayList.clear();
            agentInfosfoArrayList.addAll(arrayList);
            myIntegralAdapter.notifyDataSetChanged();
        }
        // The placeholder shows only while the list is still empty, for example when a first
        // refresh returns zero rows.
        if (agentInfosfoArrayList.size() == 0) {//如果没有商品显示，则显示”没有数据显示“的图标
            ll_nodata.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
    }

    //加载更多回调
    private void loadmoreDate(ArrayList<Point> arrayList) {
        // Null or empty pages add nothing, and load-more never changes the placeholder.
        if (arrayList != null && arrayList.size() > 0) {
            agentInfosfoArrayList.addAll(arrayList);
            myIntegralAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 方法描述：显示积分规则弹窗
     **/
    private void showGuizeDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog comes from DialogManager with the points-rules layout, and its OK
                // text is looked up on the dialog window.
                alertDialog = new DialogManager(activity).createCommonDialog(R.layout.popup_notification_point);
                TextView textView = (TextView) alertDialog.getWindow().findViewById(R.id.id_textview_popup_ok);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });


    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_integral;
    }


    /**
     * Starts this screen with no extras.
     */
    public static void gotoMyIntegralActivity(Context context) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }
}
