/*
 * Runs a cash withdrawal request page. On first data load it fills a two-entry payout spinner and
 * asks paysInferface for the user's cash info; the reply comes back through actionPerformed, goes
 * through the handler, and is shown as HTML in tv_crash_info. Tapping the button runs checkInput,
 * which maps the chosen label to cashMode "1" or "2" and builds the confirmation text, and then
 * shows a confirm dialog. Confirming posts GET_SUBMIT_CASH_FINISH, so the handler submits cashMode
 * and money and calls showmeidialog_page; the type 170 reply calls closeMeiDialog_page and toasts
 * the result. initView must run before initData or onClick, because it creates paysInferface,
 * selectlist and the view fields they use.
 */
package com.prilatix.mamatuan.main.my.page;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetUserCashInfoEvent;
import com.prilatix.mamatuan.common.account.event.SubmitUserCashApplyEvent;
import com.prilatix.mamatuan.common.account.java.PaysHttpPostOp;
import com.prilatix.mamatuan.common.account.java.PaysInferface;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.my.activity.MyTixianActivity;

import java.util.ArrayList;
import java.util.List;

public class ShenQingTiXianPage extends BasePager implements ActionEventListener, View.OnClickListener {
    /**
     * Message codes for this page's own handler; they only need to differ from each other.
     */
    private static final int GET_SUBMIT_CASH_FINISH = 16;
    private static final int REFRESH_EVENT = 10;
    private View view;

    private TextView tv_crash_info;
    private EditText et_crash_count;
    private Spinner sp_select;
    private List<String> selectlist;

    private boolean isFirstLoad = true;
    private PaysInferface paysInferface;

    /**
     * Set only by checkInput, to "1" for the first spinner label or "2" for the second, and sent
     * with money on submit.
     */
    private String cashMode;
    private String bouns;
    private String money;
    /**
     * Starts as the first label, so a request made without touching the spinner still maps to
     * cashMode "1".
     */
    private String cashModeName;

    private android.app.AlertDialog alertDialog;

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that created the page;
     * event replies hand their data here rather than touching views or submitting from the
     * callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_EVENT:
                    bouns = (String) msg.obj;
                    updateView(bouns);
                    break;
                case GET_SUBMIT_CASH_FINISH:
                    // Uses the cashMode and money captured by the checkInput that came just before
                    // the dialog, since the confirm button can only be reached after checkInput
                    // returned true.
                    paysInferface.submitUserCashApply(cashMode, money);
                    showmeidialog_page();
                    break;
            }
        }
    };

    /**
     * Html.fromHtml turns the font and b tags into spans, so a bouns of "250" shows as bold blue
     * 250 inside the bracketed hint; the value is inserted without escaping.
     */
    private void updateView(String bouns) {
        Spanned spanned =Html.fromHtml("(可提现金额：<font color=#3C9FF7><b>" + bouns + "</b></font> 单笔提现不能小于100)");
        tv_crash_info.setText(spanned);
    }

    public ShenQingTiXianPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.tixian_page,null);
        //注册为事件监听者
        initEvent();

        tv_crash_info = (TextView)view.findViewById(R.id.tv_crash_info);
        et_crash_count = (EditText) view.findViewById(R.id.et_crash_count);
        sp_select = (Spinner) view.findViewById(R.id.sp_select);
        view.findViewById(R.id.id_button_login).setOnClickListener(this);

        // Left empty here; initData fills it and binds it to the spinner adapter.
        selectlist =new ArrayList<>();

        return view;
    }

    @Override
    public void initData() {
        // The flag keeps later initData calls from rebuilding the adapter and asking for the cash
        // info again.
        if (isFirstLoad){
            selectlist.clear();//先清空
            selectlist.add("嫲嫲宝");
            selectlist.add("微信");
            cashModeName = "嫲嫲宝";
            ArrayAdapter adapter =new ArrayAdapter(mContext,android.R.layout.simple_spinner_item,selectlist);
            //设置下拉列表的风格
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_select.setAdapter(adapter);
            sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The position indexes selectlist in insertion order, so position 0 gives the
                    // first label and position 1 the second.
                    cashModeName  = selectlist.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            isFirstLoad = false;
            // The answer arrives as an event of type 169 in actionPerformed.
            paysInferface.getUserCashInfo();
        }
    }

    /**
     * 初始化事件的处理
     */
    private void initEvent() {
        EventsHandler.getIntance().registerListener(this);
        // The op object gets this page along with the context; paysInferface is created here,
        // which is why initData and the submit path depend on initView having run.
        paysInferface = (PaysInferface) LocalProxy.newInstance(new PaysHttpPostOp(mContext,this),mContext);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Type 169 is read as a GetUserCashInfoEvent and type 170 as a SubmitUserCashApplyEvent;
        // any other type falls through unhandled.
        switch (event.getEventType()){
            case 169:
                // 服务器返回
                GetUserCashInfoEvent getUserCashInfoEvent = (GetUserCashInfoEvent) event;
                if (getUserCashInfoEvent.isOk) {
                    Message refreshMessage = Message.obtain();
                    refreshMessage.what = REFRESH_EVENT;
                    refreshMessage.obj = getUserCashInfoEvent.bonus;
                    handler.sendMessage(refreshMessage);
                } else {
                    ToastUtil.toast(getUserCashInfoEvent.message);
                }
                break;
            case 170: {
                // Closed before isOk is checked, so the call made in showmeidialog_page is undone
                // on both success and failure.
                closeMeiDialog_page();
                SubmitUserCashApplyEvent submitUserCashApplyEvent = (SubmitUserCashApplyEvent) event;
                if (submitUserCashApplyEvent.isOk) {
                    ToastUtil.toast("提现金额成功");
                } else {
                    ToastUtil.toast(submitUserCashApplyEvent.message);
                }
                break;
            }
        }
    }

    // 判断输入是否合法
    private boolean checkInput() {
        boolean bInputOk = true;
        // Trimmed first, so input made only of spaces counts as empty.
        money = et_crash_count.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            ToastUtil.toast("亲，您尚未输入金额哦");
            bInputOk = false;
        }

        // Only these two labels set cashMode and dialogContent; the strings are compared with
        // equals so a null cashModeName matches neither.
        if ("嫲嫲宝".equals(cashModeName)){
            cashMode = "1";
            dialogContent = "提现方式：提取到嫲嫲宝\n 提现金额： "+ money;
        }else if ("微信".equals(cashModeName)){
            cashMode = "2";
            dialogContent = "提现方式：提取到当前微信账户\n 提现金额： "+ money;
        }
        return bInputOk;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_login:
                // The confirmation dialog is shown only when checkInput returns true.
                if (checkInput()) {
                    showDialogTip();
                }
                break;
        }
    }

    /**
     * Written by checkInput and read when the dialog is built, so it always reflects the last
     * validated click.
     */
    private String dialogContent = "";
    private void showDialogTip() {
        ((MyTixianActivity)mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                alertDialog = new DialogManager(mContext).createCommonDialog(R.layout.popup_confirm);
                Window window = alertDialog.getWindow();
                TextView confirmtextView = (TextView) window.findViewById(R.id.id_textview_popup_ok);
                TextView canceltextView = (TextView) window.findViewById(R.id.id_textview_popup_cancel);
                TextView tvdalog_title = (TextView) window.findViewById(R.id.tv_alert_message);
                tvdalog_title.setText(dialogContent);
                confirmtextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(alertDialog!=null){
                                    // The submit goes through the handler message rather than a
                                    // direct call, and the dialog is dismissed after the message
                                    // is queued.
                                    handler.sendEmptyMessage(GET_SUBMIT_CASH_FINISH);
                                    alertDialog.dismiss();
                                }
                            }
                        }
                );
                // 取消
                canceltextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(alertDialog!=null){
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }
}
