/*
 * Gives each RecyclerView item fixed left, right and bottom gaps in pixels, passed once through
 * the constructor; the top gap is never set, so it stays zero.
 */
package com.prilatix.mamatuan.main.home.javas;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 为你推荐子页面之间Item的距离
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{
    private int life,right,bottom;
    public SpacesItemDecoration( int life,int right, int bottom) {
        this.life=life;
        this.right=right;
        this.bottom=bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=life;
        outRect.right=right;
        outRect.bottom=bottom;
    }
}
