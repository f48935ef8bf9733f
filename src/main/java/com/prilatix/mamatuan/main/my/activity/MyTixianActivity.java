/*
 * Hosts two pages, withdrawal application and withdrawal history, in one frame, switched by a
 * radio group. initData builds both pages in a fixed order and shows the first. onCheckedChanged
 * maps the first radio button to index 0 and the second to index 1. switchPage then swaps the
 * frame's content to that page and calls its initData again, so each switch reloads the page.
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
import com.prilatix.mamatuan.main.my.page.ShenQingTiXianPage;
import com.prilatix.mamatuan.main.my.page.TixianMingxiPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目描述：提现
 */
public class MyTixianActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    private RadioGroup radioGroup_agent;
    private FrameLayout agent_content;
    /**
     * Index order matters: 0 is ShenQingTiXianPage and 1 is TixianMingxiPage, matching the two
     * radio buttons.
     */
    private List<BasePager> pagerList = new ArrayList<>();

    @Override
    public void initViews() {
        hintTitleView(R.color.transparent);//隐藏标题栏
        //代理商
        radioGroup_agent = (RadioGroup) findView(R.id.radiogroup_my_agent);
        agent_content = (FrameLayout) findView(R.id.fl_commission_content);

    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left://左上角的返回按钮
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        //清空
        pagerList.clear();
        // 添加申请提现与提现明细pager

        pagerList.add(new ShenQingTiXianPage(this));
        pagerList.add(new TixianMingxiPage(this));


        //初始化切换Page的位置
        switchPage(0);
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        //添加监听
        radioGroup_agent.setOnCheckedChangeListener(this);
    }



    @Override
    public void actionPerformed(ActionEvent event) {

    }


    /**
     * position must be 0 or 1 once both pages are added; an empty list makes this a no-op.
     */
    private void switchPage(int position) {
        if (pagerList != null & pagerList.size() > 0) {
            //清空
            agent_content.removeAllViews();
            // The frame is cleared first so it holds only one page root at a time.
            agent_content.addView(pagerList.get(position).getRootView());
            // Called on every switch, not only on the first display.
            pagerList.get(position).initData();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_tixian;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
        if (radioGroup.getId() == R.id.radiogroup_my_agent) {
            // When the group is cleared, i is -1 and neither id matches, so the null radioButton
            // is never dereferenced.
            if (i == R.id.rb_my_first_angent && radioButton.isChecked()) {
                switchPage(0);
            } else if (i == R.id.rb_my_regist_angent && radioButton.isChecked()) {
                switchPage(1);
            }
        }
    }

    @Override
    public void initEventListener() {

    }

    /**
     * 方法描述：跳转到当前activity MyTixianActivity
     **/
    public static void gotoMyTixianActivity(Context context) {
        Intent intent = new Intent(context, MyTixianActivity.class);
        context.startActivity(intent);
    }
}
