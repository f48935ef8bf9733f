/*
 * Shows one of three commission pages (ChuangYePage, JiXiaoPage, FenHongPage) in a FrameLayout and
 * changes page when a radio button is checked. initData creates the pages and displays index 0.
 * After that, onCheckedChanged turns the checked button id into an index and switchPage swaps the
 * displayed view and reloads that page.
 */
package com.prilatix.mamatuan.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.main.my.page.ChuangYePage;
import com.prilatix.mamatuan.main.my.page.FenHongPage;
import com.prilatix.mamatuan.main.my.page.JiXiaoPage;

import java.util.ArrayList;
import java.util.List;

public class MyCommissionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup_agent;
    private FrameLayout agent_content;
    /**
     * Order matters: positions 0, 1 and 2 are the targets of the three button ids in
     * onCheckedChanged. Cleared at the start of initData so rebuilding keeps exactly three
     * entries.
     */
    private List<BasePager> pagerList = new ArrayList<>();

    @Override
    public void actionPerformed(ActionEvent event) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    public void initViews() {
        hintTitleView(R.color.transparent);
        radioGroup_agent = (RadioGroup) findView(R.id.radiogroup_my_agent);
        agent_content = (FrameLayout) findView(R.id.fl_commission_content);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;

        }
    }

    @Override
    public void initData() {
        pagerList.clear();
        pagerList.add(new ChuangYePage(this));
        pagerList.add(new JiXiaoPage(this));
        pagerList.add(new FenHongPage(this));
        switchPage(0);
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        // The group is only looked up in initViews, so this must run after it or radioGroup_agent
        // is still null.
        radioGroup_agent.setOnCheckedChangeListener(this);
    }

    @Override
    public void initEventListener() {

    }

    /**
     * Only one child is kept in the container: the old view is removed before the new root view is
     * added. The page's initData runs on every switch, not just the first. An index outside 0 to 2
     * throws from List.get.
     */
    private void switchPage(int position) {
        boolean valid = null != pagerList & pagerList.size() > 0;
        if (valid) {
            agent_content.removeAllViews();
            agent_content.addView(pagerList.get(position).getRootView());
            pagerList.get(position).initData();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        switch (group.getId()) {
            case R.id.radiogroup_my_agent:
                // The id test comes first in each condition, so rb is dereferenced only when the
                // id belongs to one of the three buttons; checking the third button shows page 2.
                if (checkedId == R.id.rb_my_first_angent && rb.isChecked()) {
                    switchPage(0);
                } else if (checkedId == R.id.rb_my_second_angent && rb.isChecked()) {
                    switchPage(1);
                }
                else if(checkedId == R.id.rb_my_regist_angent && rb.isChecked()){
                    switchPage(2);
                }
                break;
        }
    }

    /**
     * Starts this activity from any Context with a plain explicit intent.
     */
    public static void gotoMyCommissionActivity(Context context) {
        Intent intent = new Intent(context, MyCommissionActivity.class);
        context.startActivity(intent);
    }
}
