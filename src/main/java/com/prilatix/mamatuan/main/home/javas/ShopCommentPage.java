/*
 * Pager for the comment tab that so far only hands the context to BasePager; initView returns null
 * and initData does nothing.
 */
package com.prilatix.mamatuan.main.home.javas;

import android.content.Context;
import android.view.View;

import com.prilatix.mamatuan.common.base.BasePager;

/**
 * 为你推荐-课程-评论
 */

public class ShopCommentPage extends BasePager{
    public ShopCommentPage(Context context) {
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
