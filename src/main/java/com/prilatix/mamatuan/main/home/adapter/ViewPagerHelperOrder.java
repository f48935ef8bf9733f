/*
 * Connects a support ViewPager to a MagicIndicator by passing each scroll, selection and
 * scroll-state callback to the indicator unchanged. Because addOnPageChangeListener adds to the
 * pager's listener list, other listeners keep working, but calling bind twice on one pager passes
 * every event twice.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelperOrder {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
