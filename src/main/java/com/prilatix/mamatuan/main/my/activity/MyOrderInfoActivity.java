/*
 * Shows one order list chosen by the "type" extra. initViews reads the extra and empties the
 * frame. initData then maps "daifukuan", "daifahuo", "daishouhuo" or "shouhou" to its page, sets
 * the title, puts the page's root view in the frame and calls the page's initData.
 * gotoMyOrderActivity is the launcher that supplies this extra.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.main.order.pages.DaiFaHuoPage;
import com.prilatix.mamatuan.main.order.pages.DaiFuKuanPage;
import com.prilatix.mamatuan.main.order.pages.DaiShouHuoPage;
import com.prilatix.mamatuan.main.order.pages.ShouHouPage;

/**
 * 项目描述：根据点击`个人中心`中的`待付款`，`待发货`，`待收货`，`售后`等
 *          展示不同的UI。
 */
public class MyOrderInfoActivity extends BaseActivity {


    /**
     * The single page in use; it stays null when type matches none of the four values.
     */
    private BasePager basePager;
    private String type;

    private FrameLayout frameLayout;
    //标题内容
    private TextView tv_my_order_tile;

    @Override
    public void initViews() {
        hintTitleView(R.color.transparent);//隐藏标题栏
        frameLayout = (FrameLayout) findView(R.id.fl_my_order_info);
        tv_my_order_tile = (TextView) findView(R.id.tv_my_order_tile);
        // Cleared first so that the frame holds only the page added in initData.
        frameLayout.removeAllViews();
        //获取类型
        type = getIntent().getExtras().getString("type");
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left://左上角的返回按钮
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // equals is called on the literal, so a null type just falls through; an unmatched type
        // leaves the frame empty and the title unchanged.
        if ("daifukuan".equals(type)) {
            //待付款订单
            basePager = new DaiFuKuanPage(this);
            tv_my_order_tile.setText("待付款订单");
            // The page's view is attached to the frame before its initData runs.
            frameLayout.addView(basePager.getRootView());
            basePager.initData();
        } else if ("daifahuo".equals(type)) {
            //待发货订单
            basePager = new DaiFaHuoPage(this);
            tv_my_order_tile.setText("待发货订单");
            frameLayout.addView(basePager.getRootView());
            basePager.initData();
        } else if ("daishouhuo".equals(type)) {
            //待收货订单
            basePager = new DaiShouHuoPage(this);
            tv_my_order_tile.setText("待收货订单");
            frameLayout.addView(basePager.getRootView());
            basePager.initData();
        } else if ("shouhou".equals(type)) {
            //售后订单
            basePager = new ShouHouPage(this);
            tv_my_order_tile.setText("售后订单");
            frameLayout.addView(basePager.getRootView());
            basePager.initData();
        }

    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
    }


    /**
     * Nothing is registered with EventsHandler here, and actionPerformed below does nothing.
     */
    @Override
    public void initEventListener() {


    }


    @Override
    public void actionPerformed(ActionEvent event) {


    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_order_info;
    }

    //跳转到当前activity
    public static void gotoMyOrderActivity(Context context, String type) {
        Intent intent = new Intent(context, MyOrderInfoActivity.class);
        // The key must match the one read in initViews, and the value must be one of the four
        // types initData checks.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
