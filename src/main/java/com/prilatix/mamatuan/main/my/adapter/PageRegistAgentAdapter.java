/*
 * Fills one list row per AgentRegist item with mobile, name and creation date, and sets an action
 * label from the pay status.
 */
package com.prilatix.mamatuan.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.AgentRegist;

import java.util.List;

public class PageRegistAgentAdapter extends BaseQuickAdapter<AgentRegist, BaseViewHolder> {

    public PageRegistAgentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentRegist item) {

        helper.setText(R.id.tv_mobile,item.getMobile());
        helper.setText(R.id.tv_name,item.getName());
        // Only a pay status of exactly "1" gets the label; any other value, including null, gets
        // an empty string, which clears the text a recycled row may still hold.
        if("1".equals(item.getPayStatus())){//1待支付
            helper.setText(R.id.tv_option,"去支付");
        }else{
            helper.setText(R.id.tv_option,"");
        }
        helper.setText(R.id.tv_date,item.getCreateDate());
    }
}
