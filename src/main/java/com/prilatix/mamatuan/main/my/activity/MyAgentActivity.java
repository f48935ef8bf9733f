/*
 * Hosts three agent pages in one FrameLayout and swaps them when a button in the radio group is
 * checked. initData builds the pages in a fixed order and shows the first. After that, the radio
 * listener maps each checked button to a page index, and switchPage replaces the shown view and
 * reinitialises the chosen page.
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
import com.prilatix.mamatuan.main.my.page.FirstAgentPage;
import com.prilatix.mamatuan.main.my.page.RegistQuestPage;
import com.prilatix.mamatuan.main.my.page.SecondAgentPage;

import java.util.ArrayList;
import java.util.List;

public class MyAgentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup_agent;
    private FrameLayout agent_content;
    /**
     * Pages in display order: index 0, 1 and 2 match the first, second and regist buttons in
     * onCheckedChanged. initData clears the list before refilling it, so a repeated call never
     * leaves duplicates.
     */
    private List<BasePager> pagerList = new ArrayList<>();

    @Override
    public void actionPerformed(ActionEvent event) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_agent;
    }

    @Override
    public void initViews() {
        hintTitleView(R.color.transparent);
        radioGroup_agent = (RadioGroup) findView(R.id.radiogroup_my_agent);
        agent_content = (FrameLayout) findView(R.id.fl_agent_content);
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
        pagerList.add(new FirstAgentPage(this));
        pagerList.add(new SecondAgentPage(this));
        pagerList.add(new RegistQuestPage(this));
        switchPage(0);
    }

    @Override
    public void initListener() {
        // The title-bar left area goes to viewOnClick, which finishes the activity.
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        radioGroup_agent.setOnCheckedChangeListener(this);
    }

    @Override
    public void initEventListener() {

    }

    /**
     * Clears the container so only one page view is attached, adds the chosen pager's root view,
     * then runs that pager's initData, so a page reloads every time it is picked. position must be
     * 0 to 2; a larger index makes List.get throw.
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
                // checkedId is compared before rb is read, so rb is used only for one of the three
                // known buttons; checking the second button, for example, calls switchPage(1).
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
     * Opens the screen with an explicit intent carrying no extras.
     */
    public static void gotoMyAgentActivity(Context context) {
        Intent intent = new Intent(context, MyAgentActivity.class);
        context.startActivity(intent);
    }
}
