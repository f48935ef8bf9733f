/*
 * Connects a LazyViewPager to a MagicIndicator by passing each page-change callback to the
 * indicator with the same arguments: scroll progress, page selection and scroll state. This keeps
 * the tab highlight in step with swipes. It is the LazyViewPager counterpart of
 * ViewPagerHelperOrder, and it registers through setOnPageChangeListener.
 */
package com.prilatix.mamatuan.main.home.adapter;

import com.prilatix.mamatuan.common.view.viewpage.LazyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, LazyViewPager lazyViewPager) {
        lazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
