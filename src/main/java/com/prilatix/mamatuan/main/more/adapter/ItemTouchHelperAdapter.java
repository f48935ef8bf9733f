package com.prilatix.mamatuan.main.more.adapter;

/**
 * 列表控制的接口
 */

public interface ItemTouchHelperAdapter {
    //数据交换
    void onItemMove(int fromPosition, int toPosition);

    //数据删除
    void onItemDissmiss(int position);
}
