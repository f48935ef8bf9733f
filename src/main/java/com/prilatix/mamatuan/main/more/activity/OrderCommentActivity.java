/*
 * Android screen where the user writes a comment for each item of an order and picks a score of
 * one to five stars, then submits them. initViews reads the order id from the launching intent,
 * initEventListener registers for events and builds accountInterface, and initData requests the
 * order and clears the stars. The order reply arrives in actionPerformed and is passed through the
 * handler to showOrders, which adds one input row per item. Tapping submit gathers the inputs with
 * getComentData and sends them. The save reply shows a toast, broadcasts OrderPaySucceedEvent and
 * closes the screen.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetOrderByIdEvent;
import com.prilatix.mamatuan.common.account.event.SaveCommentsEvent;
import com.prilatix.mamatuan.common.account.eventon.OrderPaySucceedEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.IntemComment;
import com.prilatix.mamatuan.common.bean.OrderItems;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 订单评论
 */

public class OrderCommentActivity extends BaseActivity {
    /**
     * Set to this in initViews and used as the toast context in the save and validation paths.
     */
    private OrderCommentActivity activity;
    /**
     * 订单对象列表
     */
    private ArrayList<Orders> ordersArrayList;
    private TextView tv_comment_ok;
    private String orderId;
    private LinearLayout ll_add_order;
    /**
     * Message code the handler checks so only order replies posted by actionPerformed trigger a
     * redraw.
     */
    private static final int UPDATE_FINISH_REQUEST_VENT = 32;
    /**
     * Maps an item's position within its order to that row's EditText. getComentData reads the
     * comment text back by that position.
     */
    private Map<Integer, View> etMap = new HashMap<Integer, View>();
    private ImageView iv_xing1;
    private ImageView iv_xing2;
    private ImageView iv_xing3;
    private ImageView iv_xing4;
    private ImageView iv_xing5;
    /**
     * Lit state of the five stars, keyed 0 to 4. initData must fill every key before any star
     * click, because viewOnClick and validateViewBackground unbox the values and a missing key
     * would throw.
     */
    private Map<Integer, Boolean> xingMap = new HashMap<Integer, Boolean>();
    private ArrayList<IntemComment> intemComments = new ArrayList<>();

    /**
     * Created with the activity, so it handles messages on the main thread. Order replies are
     * routed through it so the rows are built there and not in the event callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_FINISH_REQUEST_VENT) {
                ordersArrayList = (ArrayList<Orders>) msg.obj;
                updateOrderView();
            }
        }
    };

    /**
     * A null list means the reply carried no orders. The user gets a toast and the existing rows
     * stay unchanged.
     */
    private void updateOrderView() {
        if (ordersArrayList == null) {
            ToastUtil.toast(OrderCommentActivity.this, "数据错误，请退出后重试");
            return;
        }
        showOrders(ordersArrayList);
    }

    /**
     * Clearing the container first means a repeated reply replaces the rows instead of duplicating
     * them. An empty list leaves the container untouched.
     */
    private void showOrders(ArrayList<Orders> ordersArrayList) {
        if (ordersArrayList != null && ordersArrayList.size() > 0) {
            ll_add_order.removeAllViews();//防止重复添加view
            // Adds one row for each item of each order, in order. The index passed is the item's
            // position within its own order, not a running count across orders.
            for (int i = 0; i < ordersArrayList.size(); i++) {
                for (int j = 0; j < ordersArrayList.get(i).getOrderItemsArrayList().size(); j++) {
                    // 输入框按商品下标保存，与提交评论时的下标一致
                    ll_add_order.addView(getLinearLayout(j, ordersArrayList.get(i).getOrderItemsArrayList().get(j)));
                }
            }
        }
    }


    /**
     * Inflates one comment row for an item and registers its input under index i. The product icon
     * loads asynchronously. The placeholder and error image are the same drawable, and the icon is
     * scaled to fit within 350 dp square.
     */
    private LinearLayout getLinearLayout(int i, OrderItems orderItems) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.linearlayout_order_comment_info, null);
        LinearLayout ll_questions = (LinearLayout) view.findViewById(R.id.ll_questions__info);
        // The layout is inflated without a parent, so its XML layout params are dropped. These
        // params make the row fill the width and wrap its height.
        ll_questions.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText et_content = (EditText) view.findViewById(R.id.et_content);
        // A later row with the same index replaces the earlier entry, so each position keeps only
        // its last input.
        etMap.put(i, et_content);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        Picasso.with(MainApplication.context)
                .load(orderItems.getProductIcon())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize(DisplayUtil.dip2px(MainApplication.context, 350),
                        DisplayUtil.dip2px(MainApplication.context, 350))
                .centerInside()
                .into(iv_img);
        return ll_questions;

    }


    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            // Order lookup reply, which ends the loading dialog opened in initData.
            case 161:
                closeMeiDialog();
                GetOrderByIdEvent getOrderByIdEvent = (GetOrderByIdEvent) event;
                if (getOrderByIdEvent.isOk) {
                    Message message = Message.obtain();
                    message.what = UPDATE_FINISH_REQUEST_VENT;
                    message.obj = getOrderByIdEvent.ordersArrayList;
                    // The order list is handed to the handler instead of drawing here, so the
                    // views are touched on the main thread.
                    handler.sendMessage(message);
                } else {
                    ToastUtil.toast(OrderCommentActivity.this, "数据错误，请退出后重试");
                }
                break;
            // Comment save reply, which ends the loading dialog opened on submit.
            case 183:
                closeMeiDialog();
                SaveCommentsEvent saveCommentsEvent = (SaveCommentsEvent) event;
                if (saveCommentsEvent.isOk) {
                    ToastUtil.toast(activity, "评价提交成功");
                    // Announces success through the shared event singleton so other registered
                    // listeners can react before this screen closes.
                    EventsHandler eventsHandler = EventsHandler.getIntance();
                    eventsHandler.setActionEvent(new OrderPaySucceedEvent(true, "评价提交成功"));
                    eventsHandler.eventHandler();
                    finish();
                } else {
                    // On failure the screen stays open with the server message, so the user can
                    // edit and resubmit.
                    ToastUtil.toast(activity, saveCommentsEvent.message);
                }
                break;
        }
    }


    private AccountInterface accountInterface;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initViews() {
        // Reads the order id passed by gotoOrderCommentActivity. If there are no extras, getExtras
        // yields null and the getString call throws. The catch then leaves orderId null, and
        // initData skips the request.
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                orderId = bundle.getString("orderId");
                LogUtils.errors("comment---orderId=" + orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity = this;
        tv_comment_ok = (TextView) findView(R.id.tv_commond_ok);
        ll_add_order = (LinearLayout) findView(R.id.ll_add_comment);
        iv_xing1 = (ImageView) findView(R.id.iv_xing1);
        iv_xing2 = (ImageView) findView(R.id.iv_xing2);
        iv_xing3 = (ImageView) findView(R.id.iv_xing3);
        iv_xing4 = (ImageView) findView(R.id.iv_xing4);
        iv_xing5 = (ImageView) findView(R.id.iv_xing5);

    }

    /**
     * Counts the lit stars. validateXing keeps lit stars contiguous from the first, so the count
     * equals the highest lit position. For example, three lit stars give a score of 3.
     */
    private int getScore() {
        // 选中的星星数即评分
        int count = 0;
        Iterator iterator = null;
        for (iterator = xingMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) iterator.next();
            if (entry.getValue() == true) {
                count++;
            }
        }
        return count;
    }

    /**
     * One entry per item of the first order, each with the same star score; null after a toast
     * when the order is missing or an input is empty.
     */
    private ArrayList<IntemComment> getComentData() {
        ArrayList<IntemComment> icArrayList = new ArrayList<>();
        if (ordersArrayList == null || ordersArrayList.isEmpty()) {
            ToastUtil.toast(activity, "数据错误，请退出后重试");
            return null;
        }
        // Only the first order's items are read, and each item's input is looked up by the same
        // position used when its row was built. One empty input discards the whole list, so
        // nothing is sent.
        for (int i = 0; i < ordersArrayList.get(0).getOrderItemsArrayList().size(); i++) {
            IntemComment intemComment = new IntemComment();
            if (!TextUtils.isEmpty(((EditText) etMap.get(i)).getText().toString())) {
                intemComment.setComment(((EditText) etMap.get(i)).getText().toString());
                intemComment.setItemId(ordersArrayList.get(0).getOrderItemsArrayList().get(i).getItemId());
                // Every item gets the same star score, sent as text. With two stars lit and two
                // items, both entries carry "2". Zero lit stars still submits "0".
                intemComment.setScore(getScore() + "");
                icArrayList.add(intemComment);
            } else {
                ToastUtil.toast(activity, "评论内容不能为空哦");
                return null;
            }
        }
        return icArrayList;
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commond_ok:
                ArrayList<IntemComment> comments = getComentData();
                if (comments == null) {
                    break;
                }
                // Sends only when every input has text. The dialog shown next is closed by the 183
                // reply.
                accountInterface.saveComments(comments, "comment");
                showmeidialog();
                break;
            case R.id.iv_xing1:
                // Each star click flips that star's own state first. validateXing then adjusts the
                // others and repaints.
                if (xingMap.get(0)) {
                    xingMap.put(0, false);
                } else {
                    xingMap.put(0, true);
                }
                validateXing(0);
                break;
            case R.id.iv_xing2:
                if (xingMap.get(1)) {
                    xingMap.put(1, false);
                } else {
                    xingMap.put(1, true);
                }
                validateXing(1);
                break;
            case R.id.iv_xing3:
                if (xingMap.get(2)) {
                    xingMap.put(2, false);
                } else {
                    xingMap.put(2, true);
                }
                validateXing(2);
                break;
            case R.id.iv_xing4:
                if (xingMap.get(3)) {
                    xingMap.put(3, false);
                } else {
                    xingMap.put(3, true);
                }
                validateXing(3);
                break;
            case R.id.iv_xing5:
                if (xingMap.get(4)) {
                    xingMap.put(4, false);
                } else {
                    xingMap.put(4, true);
                }
                validateXing(4);
                break;
            case R.id.id_linearlayout_title:
                finish();
                break;

        }
    }

    /**
     * 评论星星级别：选中时点亮前面的星星，取消时熄灭后面的星星
     *
     * @param index
     */
    private void validateXing(int index) {
        // Turning a star on also lights every star before it, and turning one off clears every
        // star after it. Example: with none lit, clicking the third star (index 2) lights 0, 1 and
        // 2, giving a score of 3. Turning off the fifth star clears only itself.
        if (4 == index) {
            if (xingMap.get(index)) {
                xingMap.put(0, true);
                xingMap.put(1, true);
                xingMap.put(2, true);
                xingMap.put(3, true);
            }
            validateViewBackground();

        } else if (3 == index) {
            if (xingMap.get(index)) {
                xingMap.put(0, true);
                xingMap.put(1, true);
                xingMap.put(2, true);
            } else {
                // Turning off the fourth star leaves the first three as they were, so three lit
                // stars give a score of 3.
                xingMap.put(4, false);
            }

            validateViewBackground();
        } else if (2 == index) {
            if (xingMap.get(index)) {
                xingMap.put(0, true);
                xingMap.put(1, true);
            } else {
                xingMap.put(3, false);
                xingMap.put(4, false);
            }
            validateViewBackground();
        } else if (1 == index) {
            if (xingMap.get(index)) {
                xingMap.put(0, true);
            } else {
                xingMap.put(2, false);
                xingMap.put(3, false);
                xingMap.put(4, false);
            }
            validateViewBackground();
        } else if (0 == index) {
            // Turning on the first star changes nothing else. Turning it off clears all the
            // others, giving a score of 0.
            if (!xingMap.get(index)) {
                xingMap.put(1, false);
                xingMap.put(2, false);
                xingMap.put(3, false);
                xingMap.put(4, false);
            }
            validateViewBackground();
        }

    }

    /**
     * Repaints all five stars from xingMap, with lit entries showing mama_xing2 and unlit ones
     * mama_xing1. It must run after every change to the map, or the stars on screen drift from the
     * score.
     */
    private void validateViewBackground() {
        iv_xing1.setBackgroundResource(xingMap.get(0) ? R.drawable.mama_xing2 : R.drawable.mama_xing1);
        iv_xing2.setBackgroundResource(xingMap.get(1) ? R.drawable.mama_xing2 : R.drawable.mama_xing1);
        iv_xing3.setBackgroundResource(xingMap.get(2) ? R.drawable.mama_xing2 : R.drawable.mama_xing1);
        iv_xing4.setBackgroundResource(xingMap.get(3) ? R.drawable.mama_xing2 : R.drawable.mama_xing1);
        iv_xing5.setBackgroundResource(xingMap.get(4) ? R.drawable.mama_xing2 : R.drawable.mama_xing1);
    }


    @Override
    public void initData() {
        // accountInterface is created in initEventListener, so that must run before this method.
        // With no order id, no request is made and no rows appear.
        if (!TextUtils.isEmpty(orderId)) {
            accountInterface.getOrderById(orderId, "order");
            showmeidialog();
        }
        // Starts every star unlit. Later clicks rely on these keys existing.
        xingMap.put(0, false);
        xingMap.put(1, false);
        xingMap.put(2, false);
        xingMap.put(3, false);
        xingMap.put(4, false);


    }

    @Override
    public void initListener() {
        findView(R.id.tv_commond_ok).setOnClickListener(this);
        findView(R.id.id_linearlayout_title).setOnClickListener(this);
        findView(R.id.iv_xing1).setOnClickListener(this);
        findView(R.id.iv_xing2).setOnClickListener(this);
        findView(R.id.iv_xing3).setOnClickListener(this);
        findView(R.id.iv_xing4).setOnClickListener(this);
        findView(R.id.iv_xing5).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // All account requests from this screen go through this proxy. Its replies come back as
        // events to actionPerformed, because this activity is registered as a listener on the line
        // above.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);

    }

    /**
     * Starts the screen with the order id stored under the same "orderId" key that initViews
     * reads.
     */
    public static void gotoOrderCommentActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
