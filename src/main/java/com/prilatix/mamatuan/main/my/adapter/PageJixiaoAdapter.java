/*
 * Fills one list row per YongjinInfo item with the invited user's name, type, money and date, and
 * puts a fixed string in the order-detail view.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.YongjinInfo;

import java.util.List;

public class PageJixiaoAdapter extends BaseQuickAdapter<YongjinInfo, BaseViewHolder> {

    public PageJixiaoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YongjinInfo item) {

        helper.setText(R.id.tv_name,item.getInviteUserName());
        helper.setText(R.id.tv_award_type,item.getType());
        helper.setText(R.id.tv_award_money,item.getMoney());
        helper.setText(R.id.tv_award_time,item.getDate());
        // A literal, not an item field, so every row shows the same order-detail text.
        helper.setText(R.id.tv_order_detail,"暂无");
    }
}
