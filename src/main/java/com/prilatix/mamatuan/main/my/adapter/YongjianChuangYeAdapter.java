/*
 * Fills one list row per YongjinInfo item with the invited user's name, type, money and date,
 * binding like PageJixiaoAdapter but without the order-detail view.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.YongjinInfo;

import java.util.List;

public class YongjianChuangYeAdapter extends BaseQuickAdapter<YongjinInfo, BaseViewHolder> {

    public YongjianChuangYeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YongjinInfo item) {

        // The layout must declare these four ids; tv_order_detail is not needed here.
        helper.setText(R.id.tv_name,item.getInviteUserName());
        helper.setText(R.id.tv_award_type,item.getType());
        helper.setText(R.id.tv_award_money,item.getMoney());
        helper.setText(R.id.tv_award_time,item.getDate());
    }
}
