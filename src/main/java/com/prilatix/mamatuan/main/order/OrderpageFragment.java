/*
 * Builds the order tab screen: a ViewPager of six BasePager pages with a MagicIndicator title
 * strip above it and a search box. pagerList and pagerNameList are parallel lists, so position i
 * in either one is the same tab, and both adapters index them by that position. initViews looks up
 * the views and the Activity, and initData depends on those fields. initData builds the pages
 * once, then rebuilds the navigator, binds it to the pager and sets or refreshes the page adapter
 * on every call. onResume registers each page with EventsHandler as an ActionEventListener.
 */
package com.prilatix.mamatuan.main.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.view.SearchViewNews;
import com.prilatix.mamatuan.main.home.adapter.ViewPagerHelperOrder;
import com.prilatix.mamatuan.main.more.activity.OrderSearchActivity;
import com.prilatix.mamatuan.main.order.pages.DaiFaHuoPage;
import com.prilatix.mamatuan.main.order.pages.DaiFuKuanPage;
import com.prilatix.mamatuan.main.order.pages.DaiPingJaPage;
import com.prilatix.mamatuan.main.order.pages.DaiShouHuoPage;
import com.prilatix.mamatuan.main.order.pages.QuanBuPage;
import com.prilatix.mamatuan.main.order.pages.ShouHouPage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class OrderpageFragment extends BaseFragment implements ActionEventListener{

    public static final String TAG = "OrderpageFragment";

    private Activity activity;

    //搜索框
    private SearchViewNews view_sreach;

    //下标
    private MagicIndicator magicIndicator;

    //内容
    private ViewPager pager_home;

    //tab对应的page
    private List<BasePager> pagerList = new ArrayList<>();

    //tab对应的名称
    private List<String> pagerNameList = new ArrayList<>();

    /**
     * Created on the first initData pass and kept, so the ViewPager gets an adapter only once and
     * later passes reuse the same page objects.
     */
    private MyPagerAdapter myPagerAdapter;

    /**
     * True until the first initData call, which sets it false before calling addDate. Later
     * initData calls therefore keep the existing page instances and their loaded state instead of
     * creating new ones.
     */
    private boolean flag = true;

    @Override
    public void onResume() {
        super.onResume();
        // MyOrderInfoActivity registers pages of the same classes, which takes their place on the
        // bus; the tab's own pages take it back when the tab is seen again.
        for (BasePager pager : pagerList) {
            // The cast needs every page in pagerList to implement ActionEventListener, or a
            // ClassCastException is thrown here. If onResume runs before initData has filled
            // pagerList, the loop does nothing.
            EventsHandler.getIntance().registerListener((ActionEventListener) pager);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        switch (ae.event_type) {

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {
        // Stored here because addDate, the navigator and the search listener all use it. initData
        // therefore needs initViews to have run first.
        activity = getActivity();
        //初始化view
        view_sreach = (SearchViewNews) findView(R.id.view_srearch);
        magicIndicator = (MagicIndicator) findView(R.id.magic_indicator);
        pager_home = (ViewPager) findView(R.id.pager_home);
    }

    /**
     * Serves views that already exist instead of inflating them. Each position maps to the root
     * view of the BasePager at the same index, and that view is also the key object, which is why
     * isViewFromObject only compares identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerNameList.get(position);
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The root view is attached before initData runs. Because this runs each time the
            // ViewPager instantiates the position, a page that was destroyed and later recreated
            // loads its data again.
            container.addView(pagerList.get(position).getRootView());
            //初始化数据
            pagerList.get(position).initData();
            View rootView = pagerList.get(position).getRootView();
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only detaches the view. The BasePager and its root view stay in pagerList, so
            // instantiateItem can attach the same view again later.
            container.removeView((View) object);
        }
    }

    /**
     * Clears and refills both lists in step, so titles stay aligned with pages. This gives six
     * tabs, and tab 0 is a QuanBuPage built with an empty string.
     */
    private void addDate(){
        pagerList.clear();
        pagerNameList.clear();
        pagerList.add(new QuanBuPage(activity,""));
        pagerNameList.add("全部");
        pagerList.add(new DaiFuKuanPage(activity));
        pagerNameList.add("待付款");
        pagerList.add(new DaiFaHuoPage(activity));
        pagerNameList.add("待发货");
        pagerList.add(new DaiShouHuoPage(activity));
        pagerNameList.add("待收货");
        pagerList.add(new ShouHouPage(activity));
        pagerNameList.add("售后");
        pagerList.add(new DaiPingJaPage(activity));
        pagerNameList.add("已关闭");
    }

    @Override
    public void initData() {
        // Runs addDate only on the first pass. The navigator and the binding below are still
        // rebuilt on every call.
        if(flag){
            flag = false;
            addDate();
        }


        //下标
        CommonNavigator commonNavigator = new CommonNavigator(activity);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerNameList == null ? 0 : pagerNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                // The index comes from the navigator in the range 0 to getCount()-1, so it is
                // always a valid position in pagerNameList.
                titleView.setText(pagerNameList.get(index));

                // The final index is captured, so tapping a title selects the matching ViewPager
                // position.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面跳转
                        pager_home.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //线的颜色
                indicator.setColors(Color.parseColor("#ffde00"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //横的分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //绑定
        ViewPagerHelperOrder.bind(magicIndicator, pager_home);

        //加载page数据
        if (myPagerAdapter == null) {
            //配置适配器
            myPagerAdapter = new MyPagerAdapter();
            // Only the first pass sets the adapter. Later passes keep the same adapter and call
            // notifyDataSetChanged on it.
            pager_home.setAdapter(myPagerAdapter);
        } else {
            myPagerAdapter.notifyDataSetChanged();
        }

        /*监听事件*/
        //1.点击搜索按钮时会触发onSearch
        view_sreach.setSearchViewListener(new SearchViewNews.SearchViewListener() {

            @Override
            public void onSearch(String str) {
                // The search text str is not passed on; the search activity always opens with an
                // empty string.
                OrderSearchActivity.gotoOrderSearchActivity(activity,"");
            }
        });

    }

    @Override
    public void initEventListener() {

    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()){

        }
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_orderpage;
    }
}
