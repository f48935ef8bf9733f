/*
 * Fills one list row per TiXianInfo item, showing the creation date, cash quantity, status name
 * and cash mode in four text views.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.TiXianInfo;

import java.util.List;

public class PageTiXianMingXiAdapter extends BaseQuickAdapter<TiXianInfo, BaseViewHolder> {

    public PageTiXianMingXiAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXianInfo item) {

        // BaseQuickAdapter calls convert for each bound row, so recycled rows get all four fields
        // written again.
        helper.setText(R.id.tv_date,item.getCreateDate());
        helper.setText(R.id.tv_money,item.getCashQuantity());
        helper.setText(R.id.tv_status,item.getStatusName());
        helper.setText(R.id.tv_action,item.getCashMode());

    }
}
