/*
 * Placeholder pager for the after-sales tab: it only passes the context to BasePager, returns null
 * from initView and loads no data.
 */
package com.prilatix.mamatuan.main.home.javas;

import android.content.Context;
import android.view.View;

import com.prilatix.mamatuan.common.base.BasePager;

/**
 * 为你推荐-课程-售后服务
 */

public class ShopAfterSellPage extends BasePager{
    public ShopAfterSellPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {

    }
}
