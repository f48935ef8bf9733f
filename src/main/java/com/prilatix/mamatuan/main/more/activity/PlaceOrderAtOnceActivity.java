/*
 * Shows the cart items tagged "atonce" as a paged, pull-to-refresh list where the user can check
 * items, change quantities, swipe to delete, drag to reorder and then go on to place an order.
 * Fetch requests go through accountInterface with a "refresh" or "loadmore" tag, and results come
 * back through actionPerformed. actionPerformed posts Messages to handler, and handler updates
 * productArrayList, the adapter and the total label. productArrayList is the single list shared
 * with the adapter, total_monney holds the displayed total of checked items, and count holds the
 * next page number. accountInterface is assigned in initEventListener, and every request path
 * depends on it being set before it runs.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.DeleteShoppingCartEvent;
import com.prilatix.mamatuan.common.account.event.GetShoppingCartEvent_atonce;
import com.prilatix.mamatuan.common.account.event.UpdateCartNumEvent_atonce;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.shopping.adapter.ShoppingAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 立即下单
 */

public class PlaceOrderAtOnceActivity extends BaseActivity {
    private SwipeMenuRecyclerView mRecyclerView;  // 一个强大的RecyclerView
    private SmartRefreshLayout mRefreshLayout;//下拉刷新的布局
    private ShoppingAdapter mOrdersAdapter;  //对应的数据设配器
    /**
     * productArrayList is the same object the adapter renders, so it is only changed in place
     * (clear, addAll, set, swap, remove). parceMlist is a reused buffer of checked items that is
     * read again when the cart-update result arrives.
     */
    private ArrayList<ShoppingCart> productArrayList, parceMlist;  //订单类
    /**
     * Assigned in initViews and used as the Context for the adapter, toasts, dialogs and
     * navigation.
     */
    public static PlaceOrderAtOnceActivity activity;
    private AccountInterface accountInterface;  //业务接口
    private TextView tv_total_money, no_data;  //总金额，没有数据
    /**
     * Decimal string of the sum for checked items. getTotalMoney rebuilds it, the quantity
     * callbacks adjust it by BigDecimal arithmetic, and it is passed on to the order screen.
     */
    private String total_monney = "";
    /**
     * Set to true only after a successful cart update has opened the order screen.
     */
    private boolean hasPayFor = false;  //是否有下单行为
    private ArrayList<ShoppingCart> mlist;  //订单数据类
    /**
     * Next page for load-more. Any page-1 request resets it to 2, and it grows only on a
     * successful load-more; e.g. refresh sets 2, a good load-more of page 2 makes it 3.
     */
    private int count = 2;  //页数
    //下拉刷新事件
    private static final int REFRESH_EVENT = 8;
    //加载更多事件
    private static final int LOADMORE_EVENT = 16;
    //删除订单事件
    private static final int DELETE_CART_EVENT = 32;
    //更新适配器事件
    private static final int UPDATE_ADAPTER_EVENT = 64;
    //检查更新事件
    private static final int CHECK_UPDATE_EVENT = 128;
    /**
     * Holds the most recent delete-confirmation dialog, which its own buttons dismiss.
     */
    private AlertDialog alertDialog;

    @Override
    public void initViews() {
        // Set first because later setup passes activity as the Context.
        activity = this;
        hintTitleView(R.color.transparent);
        productArrayList = new ArrayList<ShoppingCart>();
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.layout_shopping_swipe_refresh);
        mRecyclerView = (SwipeMenuRecyclerView) findView(R.id.rv_shopping_recyclerview);
        tv_total_money = (TextView) findView(R.id.tv_shopping_total_money);
        no_data = (TextView) findView(R.id.tv_sort_page_nodata);
        parceMlist = new ArrayList<ShoppingCart>();  //去结算时候的数据
    }

    @Override
    public void initListener() {
        findView(R.id.tv_shopping_balance).setOnClickListener(this);   //去结算
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);  //返回
    }

    @Override
    public void initData() {
        // The adapter is given productArrayList itself, so list mutations followed by notify calls
        // are what update the rows.
        mOrdersAdapter = new ShoppingAdapter(activity, R.layout.recyclerview_shopping_item, productArrayList);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //长按拖拽开启
        mRecyclerView.setOnItemMoveListener(mItemMoveListener);
        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setAdapter(mOrdersAdapter); // 设置适配器
        // Gaps are given in dp and converted to pixels for the current screen density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(activity, 3), DisplayUtil.dip2px(activity, 3), DisplayUtil.dip2px(activity, 5));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout pullLayout) {
                // Asks for page 1 with page size "10" and source "atonce". The "refresh" tag comes
                // back in the event's type, which routes the result. count is reset at once,
                // without waiting for the response.
                accountInterface.getShoppingCart(1, "10", "atonce", "refresh");
                count = 2;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests page count with the "loadmore" tag, so the result is appended rather
                // than replacing the list.
                accountInterface.getShoppingCart(count, "10", "atonce", "loadmore");
                // This advances only when the requested page comes back successfully.
            }
        });
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Triggers the onRefresh listener above, so the first load takes the same path as a manual
        // pull.
        mRefreshLayout.autoRefresh();  //自动下拉刷新
        //增加数量接口
        mOrdersAdapter.setAddCountInterface(new ShoppingAdapter.AddCountInterface() {
            @Override
            public void AddOnClick(int position, String countPrice, String itemId, ShoppingCart shopCartInfo, int totalMoney) {
                //更新总金额
                if (shopCartInfo.isCheck()) {
                    // Adjusts the running total by the callback's price instead of re-summing;
                    // e.g. total "15.5" plus countPrice "6.25" gives 21.75. Unchecked items leave
                    // the total alone.
                    BigDecimal all_money = new BigDecimal(total_monney);
                    LogUtils.errors("目前总价是：" + all_money.doubleValue());
                    BigDecimal bg_money = new BigDecimal(countPrice);
                    all_money = all_money.add(bg_money);
                    total_monney = "" + all_money.doubleValue();
                    tv_total_money.setText("  " + total_monney + "元");
                }
                // The first callback argument is stored as the quantity string and the last is
                // used as the list index. Storing the item back means checkout sends the new
                // quantity.
                shopCartInfo.setProductQuantity("" + position);
                productArrayList.set(totalMoney, shopCartInfo);
            }
        });
        //减少数量接口
        mOrdersAdapter.setDecreasingCountInterface(new ShoppingAdapter.DecreasingCountInterface() {
            @Override
            public void DecreasingClick(int position, String countPrice, String itemId, ShoppingCart shopCartInfo, int totalMoney) {
                //更新总金额
                if (shopCartInfo.isCheck()) {
                    BigDecimal all_money = new BigDecimal(total_monney);
                    LogUtils.errors("目前总价是：" + all_money.doubleValue());
                    BigDecimal bg_money = new BigDecimal(countPrice);
                    // Same as the add path but subtracting; e.g. "21.75" minus "6.25" gives 15.5.
                    all_money = all_money.subtract(bg_money);
                    total_monney = "" + all_money.doubleValue();
                    tv_total_money.setText("  " + total_monney + "元");
                }
                shopCartInfo.setProductQuantity("" + position);
                productArrayList.set(totalMoney, shopCartInfo);
            }
        });
        //选择接口
        mOrdersAdapter.setCheckCartInterface(new ShoppingAdapter.CheckCartInterface() {
            @Override
            public void DeleteOnClick(ShoppingCart cartInfo, int position, String totalProce) {
                // Toggles the checked flag on the clicked item.
                if (cartInfo.isCheck()) {
                    cartInfo.setCheck(false);
                } else {
                    cartInfo.setCheck(true);
                }
                productArrayList.set(position, cartInfo);
                // The total is fully re-summed through handler's CHECK_UPDATE_EVENT rather than
                // adjusted by one item's price.
                Message message1 = Message.obtain();
                message1.what = CHECK_UPDATE_EVENT;
                handler.sendMessage(message1); //发送消息
                mOrdersAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initEventListener() {
        // Registering here lets actionPerformed receive results. The proxy wraps AccountHttpPostOp
        // with this activity as its listener.
        EventsHandler.getIntance().registerListener(this); // 添加事件监听器
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    //跳转
    public static void gotoPlaceOrderAtOnceActivity(Context activity) {
        // No extras are passed, because this screen loads its own data.
        Intent intent = new Intent(activity, PlaceOrderAtOnceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_place_order_at_once;
    }

    /**
     * Network results are posted here instead of changing the list in actionPerformed, so list and
     * adapter updates run on the handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    // msg.obj carries the cart list taken from the fetch event.
                    mlist = (ArrayList<ShoppingCart>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<ShoppingCart>) msg.obj;
                    loadmoreDate(mlist);
                    break;
                case DELETE_CART_EVENT:
                    String id = (String) msg.obj;
                    // An empty or null id sends no delete request.
                    if (!TextUtils.isEmpty(id)) {
                        accountInterface.deleteShoppingCart(id);
                    }
                    break;
                case UPDATE_ADAPTER_EVENT:
                    // After a successful delete, page 1 is reloaded and count is reset, replacing
                    // the whole list instead of removing one row locally.
                    accountInterface.getShoppingCart(1, "10", "atonce", "refresh");
                    count = 2;
                    break;
                case CHECK_UPDATE_EVENT:
                    getTotalMoney();
                    break;
            }
        }
    };

    //刷新数据
    private void refreshDate(ArrayList<ShoppingCart> mlist) {
        // Clearing first makes refresh replace the list. A null or empty result leaves it empty
        // and shows the no-data label.
        productArrayList.clear();
        if (mlist != null && mlist.size() > 0) {
            productArrayList.addAll(mlist);
        }
        mOrdersAdapter.notifyDataSetChanged();
        if (productArrayList.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }
        // Re-summed because the replaced items carry their checked state from the fetched data.
        getTotalMoney();
    }

    private void loadmoreDate(ArrayList<ShoppingCart> mlist) {
        // An empty or null page changes nothing, including the no-data label and the total.
        if (mlist != null && mlist.size() > 0) {
            productArrayList.addAll(mlist);
            mOrdersAdapter.notifyDataSetChanged();
            getTotalMoney();
        }
    }

    @Override
    protected void onResume() {
        // When hasPayFor is set, returning here fetches page count as a load-more, which is
        // appended through the LOADMORE_EVENT path.
        if (hasPayFor) {
            accountInterface.getShoppingCart(count, "10", "atonce", "loadmore");
        }
        super.onResume();
    }

    //设置总价
    private void getTotalMoney() {
        // Sums getTotalProce of checked items; e.g. checked "12.50" and "3" give 15.5, shown as "
        // 15.5元". If a price fails to parse, the catch ends the loop and the sum of the earlier
        // items is kept.
        BigDecimal decimal = BigDecimal.ZERO;
        if (productArrayList != null && productArrayList.size() > 0) {
            try {
                for (int i = 0; i < productArrayList.size(); i++) {
                    ShoppingCart mCartInfo = productArrayList.get(i);
                    if (mCartInfo.isCheck()) {
                        String priceshows = productArrayList.get(i).getTotalProce();
                        decimal = decimal.add(new BigDecimal(priceshows));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored back into total_monney so the quantity callbacks adjust from this value.
        total_monney = "" + decimal.doubleValue();
        tv_total_money.setText(" " + total_monney + "元");
    }

    //点击事件
    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.tv_shopping_balance:
                // Separate toasts cover an empty cart and a cart with nothing checked.
                if (productArrayList != null && productArrayList.size() > 0) {
                    ArrayList<ShoppingCart> parceMlist = getSelectProductArrayList();
                    if (parceMlist.size() > 0) {
                        // Sends the checked items to the server and shows a dialog. Navigation
                        // waits for the update event, which closes that dialog.
                        accountInterface.updateCartNum(parceMlist, "atonce");
                        showmeidialog();
                    } else {
                        ToastUtil.toast(activity, "亲，您还没有选择商品哦！");
                    }
                } else {
                    ToastUtil.toast(activity, "购物车空空如也！");
                }
                break;
        }
    }

    //当前选中的数据
    private ArrayList<ShoppingCart> getSelectProductArrayList() {
        // The buffer is cleared and refilled. The field itself is returned, so the list sent to
        // updateCartNum is the one later handed to the order screen.
        parceMlist.clear();
        //数据类目
        if (productArrayList != null && productArrayList.size() > 0) {
            for (int i = 0; i < productArrayList.size(); i++) {
                if (productArrayList.get(i).isCheck()) { //添加选中的数据
                    parceMlist.add(productArrayList.get(i));
                }
            }
        }
        return parceMlist;
    }

    //创建菜单：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width comes from a dimension resource, and the height matches the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity).setBackground(R.color.white).setImage(R.drawable.delete)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
    //创建菜单点击
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The swipe menu is closed before the delete is confirmed.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            menuBridge.getPosition();

            // -1：右侧菜单
            if (direction == -1) {
                if (productArrayList != null) {
                    try {
                        // adapterPosition indexes productArrayList because the adapter is backed
                        // by it. An out-of-range position is caught, and then no dialog appears.
                        showDeleteDialog(productArrayList.get(adapterPosition).getProductName(), "是否删除", productArrayList.get(adapterPosition).getItemId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    //设置Item之间交换的监听。
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 得到当拖拽的viewHolder的Position
            int fromPosition = srcHolder.getAdapterPosition();
            // 拿到当前拖拽到的item的viewHolder
            int toPosition = targetHolder.getAdapterPosition();

            // The backing list is swapped before notifying, so the data and the move animation
            // agree. Returning true accepts the move. The new order is kept locally only.
            Collections.swap(productArrayList, fromPosition, toPosition);
            mOrdersAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            int position = srcHolder.getAdapterPosition();

            // Removes the row locally only; no delete request is sent from this path.
            productArrayList.remove(position);
            // 通知适配器，Item被删掉了。
            mOrdersAdapter.notifyItemRemoved(position);

        }
    };

    //事件监听
    @Override
    public void actionPerformed(ActionEvent event) {
        // Each event type is cast to its own event class, so a type must arrive only with the
        // matching class.
        switch (event.event_type) {
            case 152: //获取购物车
                GetShoppingCartEvent_atonce getShoppingCartEvent = (GetShoppingCartEvent_atonce) event;
                // The type echoes the tag sent with the request. Spinners are stopped before isOk
                // is checked, so a failed fetch still ends the animation.
                if ("refresh".equals(getShoppingCartEvent.type)) {
                    mRefreshLayout.finishRefresh();
                    if (getShoppingCartEvent.isOk) {
                        Message message1 = Message.obtain();
                        message1.what = REFRESH_EVENT;
                        message1.obj = getShoppingCartEvent.cartArrayList;
                        handler.sendMessage(message1); //发送消息
                    }
                } else if ("loadmore".equals(getShoppingCartEvent.type)) {
                    mRefreshLayout.finishLoadmore();
                    if (getShoppingCartEvent.isOk) {
                        // Incremented only on success, so a failed load-more retries the same page
                        // next time.
                        count = count + 1;
                        Message message2 = Message.obtain();
                        message2.what = LOADMORE_EVENT;
                        message2.obj = getShoppingCartEvent.cartArrayList;
                        handler.sendMessage(message2); //发送消息
                    }
                } else { //其他
                    // An unknown tag stops both spinners.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case 177: //更新购物车
                // Closes the dialog shown at checkout, whether the update succeeded or not.
                closeMeiDialog();
                UpdateCartNumEvent_atonce updateCartNumEvent = (UpdateCartNumEvent_atonce) event;
                if (updateCartNumEvent.isOk) {
                    // parceMlist still holds the items collected at the click. They go with
                    // total_monney to the order screen, then hasPayFor is set and this screen
                    // finishes.
                    if (parceMlist.size() > 0) {
                        PlaceOderActivity.gotoPlaceOrderActivity(activity, parceMlist, total_monney);
                        hasPayFor = true;
                        finish();
                    } else {
                        ToastUtil.toast(activity, "亲，您还没有选择商品哦！");
                    }

                }
                break;

            case 134:  //删除购物车
                closeMeiDialog();
                DeleteShoppingCartEvent deleteShoppingCartEvent = (DeleteShoppingCartEvent) event;
                // Success reloads the list through UPDATE_ADAPTER_EVENT; failure shows the event's
                // own message.
                if (deleteShoppingCartEvent.isOk) {
                    Message message3 = Message.obtain();
                    message3.what = UPDATE_ADAPTER_EVENT;
                    handler.sendMessage(message3); //发送消息
                    ToastUtil.toast("删除成功！");
                } else {
                    ToastUtil.toast(deleteShoppingCartEvent.message);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 提示框
     */
    private void showDeleteDialog(final String cartName, final String hinttitle, final String cartId) {
        // The dialog is built inside runOnUiThread. Its views are looked up by id from the
        // popup_confirm layout in the dialog window.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new DialogManager(activity).createCommonDialog(R.layout.popup_confirm);
                Window window = alertDialog.getWindow();
                final TextView okView = (TextView) window.findViewById(R.id.id_textview_popup_ok);
                final TextView cancelView = (TextView) window.findViewById(R.id.id_textview_popup_cancel);
                TextView content = (TextView) window.findViewById(R.id.tv_alert_message);
                // The product name is the dialog body, and hinttitle is its title.
                content.setText(cartName);

                TextView title = (TextView) window.findViewById(R.id.id_textview_popup_title);
                title.setText(hinttitle);
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            // OK posts the cart id as DELETE_CART_EVENT, and handler sends the
                            // request. The list changes only after the server reports success and
                            // page 1 is reloaded.
                            Message message4 = Message.obtain();
                            message4.what = DELETE_CART_EVENT;
                            message4.obj = cartId;
                            handler.sendMessage(message4); //发送消息
                            alertDialog.dismiss();
                        }
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }
}
