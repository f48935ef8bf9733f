/*
 * Builds a tabbed home screen whose pages come from the product categories stored in the local
 * LitePal database. initViews finds the search box, tab strip and ViewPager and loads every
 * SortProducts row. initData then turns the rows at indices 0 to 10 into pages, each with a
 * matching title, and only on its first call. A CommonNavigator reads mTitleDataList to draw the
 * tabs, ViewPagerHelperOrder passes pager scrolling to the indicator, and MyPagerAdapter serves
 * pages from pagerList, so the two lists must stay index-aligned. initData reads activity and the
 * views set in initViews, so initViews must run first.
 */
package com.prilatix.mamatuan.main.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.view.SearchViewNews;
import com.prilatix.mamatuan.main.home.adapter.ViewPagerHelperOrder;
import com.prilatix.mamatuan.main.home.pages.ShouYePage;
import com.prilatix.mamatuan.main.more.activity.ProductSearchActivity;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage1;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage2;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage3;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage4;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage5;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage6;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage7;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage8;
import com.prilatix.mamatuan.main.sort.pages.SortContentPage9;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.litepal.crud.DataSupport;

public class HomepageFragment extends BaseFragment implements ActionEventListener {

    public static final String TAG = "HomepageFragment";
    private Activity activity;
    private MagicIndicator magicIndicator;
    private ViewPager pager_home;
    private SearchViewNews view_sreach;
    private ArrayList<String> mTitleDataList = new ArrayList<>(); // 标题数据集合
    /**
     * Null until the first initViews call, and the null check there keeps the database query to
     * one per fragment instance.
     */
    private List<SortProducts> sortProductsArrayList;
    /**
     * Index-aligned with mTitleDataList: entry k of each describes the same SortProducts row, and
     * both are only appended to inside initData's guarded block.
     */
    private List<BasePager> pagerList = new ArrayList<>();
    private ImageView iv_home_message;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Set false by the first initData call, so a later call does not append a second copy of every
     * page and title or register the listeners again.
     */
    private boolean flag = true;

    @Override
    public void actionPerformed(ActionEvent event) {
        int et = event.event_type;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        view_sreach = (SearchViewNews) findView(R.id.view_srearch);
        magicIndicator = (MagicIndicator) findView(R.id.magic_indicator);
        pager_home = (ViewPager) findView(R.id.pager_home);
        // Reloads only while the list is still null; the size() log call expects findAll to return
        // a list.
        if (sortProductsArrayList == null) {
            sortProductsArrayList = DataSupport.findAll(SortProducts.class);
            LogUtils.errors("sortProductsArrayList=" + sortProductsArrayList.size());
        }
    }

    @Override
    public void viewOnClick(View view) {
        view.getId();
    }

    @Override
    public void initData() {
        if (flag) {
            flag = false;

            // With no rows, no pages or titles are added, but the navigator and adapter below are
            // still set up, which gives an empty tab strip and pager.
            if (sortProductsArrayList != null && sortProductsArrayList.size() > 0) {
                // Each index chooses its own page class: 0 gets ShouYePage, 1 gets
                // SortContentPage, and i from 2 to 10 gets SortContentPage(i-1), so row 3 becomes
                // SortContentPage2. Each branch adds one page and one title, and rows past index
                // 10 match no branch and go into neither list.
                for (int i = 0; i < sortProductsArrayList.size(); i++){
                    if (i == 0){
                        pagerList.add(new ShouYePage(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (1 == i) {
                        pagerList.add(new SortContentPage(activity,sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (2 == i) {
                        pagerList.add(new SortContentPage1(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (3 == i) {
                        pagerList.add(new SortContentPage2(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (4 == i) {
                        pagerList.add(new SortContentPage3(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (5 == i) {
                        pagerList.add(new SortContentPage4(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (6 == i) {
                        pagerList.add(new SortContentPage5(activity, sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (7 == i) {
                        pagerList.add(new SortContentPage6(activity,sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (8 == i) {
                        pagerList.add(new SortContentPage7(activity,sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (9 == i) {
                        pagerList.add(new SortContentPage8(activity,sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }else if (10 == i) {
                        pagerList.add(new SortContentPage9(activity,sortProductsArrayList.get(i)));
                        mTitleDataList.add(sortProductsArrayList.get(i).getTypeDescpt());
                    }
                }
            }


            CommonNavigator navigator = new CommonNavigator(activity);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The count comes from the title list, so the tab count and MyPagerAdapter's
                    // page count agree only while both lists grow together.
                    return mTitleDataList == null ? 0 : mTitleDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setNormalColor(Color.GRAY);
                    titleView.setSelectedColor(Color.BLACK);
                    titleView.setText(mTitleDataList.get(index));
                    // Tapping a tab moves the pager to the same index, and the pager's scroll
                    // events then update the highlight through the binding below.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pager_home.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The line indicator slides under the selected title as the pager scrolls; its
                    // colour is parsed from the ARGB string.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.parseColor("#66000000"));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(navigator);
            // Shows the title container's divider only between titles, not before the first or
            // after the last.
            navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Pager swipes now drive the indicator, and the title click listener drives the pager,
            // so the two stay in step in both directions.
            ViewPagerHelperOrder.bind(magicIndicator, pager_home);

            // The adapter is made and attached once; if one already exists, it is told to re-read
            // pagerList.
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter();
                pager_home.setAdapter(myPagerAdapter);
            } else {
                myPagerAdapter.notifyDataSetChanged();
            }


            /**
             * 设置 监听
             *
             */
            view_sreach.setSearchViewListener(new SearchViewNews.SearchViewListener() {

                /**
                 * 点击搜索键时edit text触发的回调
                 *
                 * @param text
                 */
                public void onSearch(String text) {
                    // Opens the product search screen with an empty string argument; the typed
                    // text is not passed on.
                    ProductSearchActivity.gotoProductSearchActivity(activity, "");
                }
            });
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initEventListener() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Serves the prebuilt BasePager objects. Each page's root view is the pager's item key, which
     * is why isViewFromObject compares by identity and destroyItem removes that view.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads mTitleDataList by the pager position, which relies on the index alignment with
            // pagerList.
            return mTitleDataList.get(position);
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page's initData runs each time the pager creates its item, so a page swiped out of
            // range and then back runs initData again.
            container.addView(pagerList.get(position).getRootView());
            pagerList.get(position).initData();
            return pagerList.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
