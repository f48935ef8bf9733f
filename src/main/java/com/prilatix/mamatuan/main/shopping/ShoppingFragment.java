/*
 * Shows the shopping cart as a list whose rows can be swiped, dragged and checked, keeps a running
 * total of the checked rows, and passes those rows to the order screen. Server calls go out
 * through accountInterface and their replies come back to actionPerformed as events, which post
 * Messages to handler, so list changes and totals are applied in handleMessage. productArrayList
 * is the list shared by the adapter, the swipe and drag listeners and the total. It is created in
 * initViews, while accountInterface is set only in initEventListener, so every refresh, delete and
 * load-more call depends on both having run.
 */
package com.prilatix.mamatuan.main.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.prilatix.mamatuan.common.account.event.GetShoppingCartEvent;
import com.prilatix.mamatuan.common.account.event.UpdateCartNumEvent;
import com.prilatix.mamatuan.common.account.eventon.ProductAddCartSucceedEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.activity.PlaceOderActivity;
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
 * 购物车Fragment
 */
public class ShoppingFragment extends BaseFragment {
    /**
     * Message.what codes for handler; each is a distinct power of two, but the switch only tests
     * them for equality.
     */
    private final static int REFRESH_EVENT = 8;
    private final static int LOADMORE_EVENT = 16;
    private final static int DELETE_CART_EVENT = 32;
    private final static int UPDATE_ADAPTER_EVENT = 64;
    private final static int CHECK_UPDATE_EVENT = 128;
    private final static int EDITXT_UPDATE_EVENT = 256;
    /**
     * Next page number that load-more asks for; refresh always asks for page 1, so it is reset to
     * 2 after each refresh.
     */
    private int count = 2;

    private AlertDialog alertDialog;

    private Activity activity;
    /**
     * Last computed total as the string form of a double, e.g. "15.7"; it is shown in
     * tv_total_money, read back by the count callbacks with new BigDecimal, and passed to the
     * order screen at checkout.
     */
    private String total_monney = ""; //购物车总金额

    public final static String TAG = "ShoppingFragment";

    private AccountInterface accountInterface;
    /**
     * No-arg Handler bound to the looper of the thread that creates the fragment; the reply events
     * funnel through it so the list and the total are changed in one place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_EVENT:
                    // A first page has just arrived, so the next load-more must ask for page 2.
                    count = 2;
                    // mlist only holds the latest page; the rows on screen are copied into
                    // productArrayList.
                    mlist = (ArrayList<ShoppingCart>) msg.obj;
                    refreshDate(mlist);
                    break;
                case LOADMORE_EVENT:
                    mlist = (ArrayList<ShoppingCart>) msg.obj;
                    loadmoreDate(mlist);
                    break;
                case DELETE_CART_EVENT:
                    String cardId = (String) msg.obj;
                    // An empty id sends no delete request.
                    if (!TextUtils.isEmpty(cardId))
                        accountInterface.deleteShoppingCart(cardId);
                    break;
                case UPDATE_ADAPTER_EVENT:
                    // Reloads page 1 with page size "10" and type "refresh", so the reply takes
                    // the REFRESH_EVENT path and replaces the whole list.
                    accountInterface.getShoppingCart(1, "10", "shoppingchat", "refresh");
                    break;
                case CHECK_UPDATE_EVENT:
                    // The check and edit codes do the same work: redraw every row and recompute
                    // the total from each row's totalProce.
                    mOrdersAdapter.notifyDataSetChanged();
                    getTotalMoney();
                    break;
                case EDITXT_UPDATE_EVENT:
                    mOrdersAdapter.notifyDataSetChanged();
                    getTotalMoney();
                    break;
            }
        }
    };
    /**
     * Adapter built in initData around productArrayList; the callbacks set on it report quantity,
     * check and edit changes.
     */
    private ShoppingAdapter mOrdersAdapter;
    private ArrayList<ShoppingCart> mlist;
    /**
     * Same instance is handed to the adapter, so it is only changed in place (clear, addAll, set,
     * remove), never reassigned.
     */
    private ArrayList<ShoppingCart> productArrayList;
    /**
     * Checked rows, rebuilt by getSelectProductArrayList before checkout and read again when the
     * quantity-update reply arrives.
     */
    private ArrayList<ShoppingCart> parceMlist;

    private TextView tv_total_money;
    private RelativeLayout no_data;

    private SwipeMenuRecyclerView mRecyclerView;
    private ImageView imageViewCheck;
    /**
     * Set when the order screen is opened; onResume then reloads the cart once and clears it.
     */
    private boolean hasPayFor = false;
    /**
     * 创建菜单：右侧删除按钮。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Menu item width taken from a dimension resource, so it scales with screen density.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.white)
                    .setImage(R.drawable.mamatuan_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only a right-side menu is filled; the left menu stays empty.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, so it is already shut when the confirm dialog shows.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            if (direction == -1) { // 右侧菜单
                if (productArrayList != null) {//删除
                    try {
                        // Nothing is deleted here; the dialog shows the product name and keeps the
                        // item id for its OK button. The catch covers a position that is no longer
                        // in productArrayList, where get throws IndexOutOfBoundsException.
                        showDeleteDialog(productArrayList.get(adapterPosition).getProductName(), "是否删除", productArrayList.get(adapterPosition).getItemId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /*
    * 监听拖拽和侧滑，改变数据源，刷新Adapter：
    */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // The swap is applied to productArrayList so the new order survives later redraws;
            // nothing here sends the new order to the server.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            Collections.swap(productArrayList, fromPosition, toPosition);
            mOrdersAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true表示处理了，返回false表示你没有处理。
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Removes the row from the local list only; a server delete goes through the swipe
            // menu and confirm dialog instead.
            int position = srcHolder.getAdapterPosition();
            productArrayList.remove(position);
            mOrdersAdapter.notifyItemRemoved(position);
        }
    };

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Replaces the whole list with a first page; a null or empty result leaves the list empty and
     * shows the no-data view.
     */
    private void refreshDate(ArrayList<ShoppingCart> result) {

        productArrayList.clear();
        if (result != null && result.size() > 0) {
            productArrayList.addAll(result);
        }
        mOrdersAdapter.notifyDataSetChanged();
        if (productArrayList.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
        } else
            no_data.setVisibility(View.GONE);
        // The total is recomputed from the new rows, so check states carried by the server data
        // count at once.
        getTotalMoney();
    }

    /**
     * Appends one more page; a null or empty page leaves the list, the view and the total
     * untouched.
     */
    private void loadmoreDate(ArrayList<ShoppingCart> result) {
        if (result != null && result.size() > 0) {
            productArrayList.addAll(result);
            mOrdersAdapter.notifyDataSetChanged();
            getTotalMoney();
        }
    }


    /**
     * Sums getTotalProce of every checked row with BigDecimal, then stores and shows it through
     * doubleValue, e.g. checked rows "12.50" and "3.20" give 15.70, shown as "15.7". If a price
     * string doesn't parse, the loop stops at that row and the sum so far is used. An empty list
     * gives "0.0".
     */
    private void getTotalMoney() {
        BigDecimal totalPrice = BigDecimal.ZERO;
        if (productArrayList != null && productArrayList.size() > 0) {
            try {
                for (int i = 0; i < productArrayList.size(); i++) {

                    if (productArrayList.get(i).isCheck()) {
                        String proce = productArrayList.get(i).getTotalProce();
                        totalPrice = totalPrice.add(new BigDecimal(proce));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        total_monney = "" + totalPrice.doubleValue();
        tv_total_money.setText(" " + total_monney + "元");
    }

    /**
     * Tracks the select-all button's state; it is flipped on each tap and does not follow
     * single-row checks.
     */
    private boolean allSelect = false;  //是否是全选 ，false是全不选

    @Override
    public void actionPerformed(ActionEvent event) {
        // Replies are told apart by event_type and then cast to the matching event class.
        int eventId = event.event_type;
        switch (eventId) {
            case 1006://添加购物车数据到适配器中
                // A product was added to the cart elsewhere; on success the first page is reloaded
                // so the new row shows.
                ProductAddCartSucceedEvent cartSucceedEvent=(ProductAddCartSucceedEvent)event;
                if(cartSucceedEvent.isOk){
                    if (accountInterface != null) {
                        accountInterface.getShoppingCart(1, "10", "shoppingchat", "refresh");

                    }
                }

                break;
            case 134://是否删除成功
                closeMeiDialog();
                // On success, UPDATE_ADAPTER_EVENT reloads page 1 so the deleted row disappears;
                // on failure the server message is shown.
                DeleteShoppingCartEvent deleteShoppingCartEvent = (DeleteShoppingCartEvent) event;
                if (deleteShoppingCartEvent.isOk) {
                    Message message = Message.obtain();
                    message.what = UPDATE_ADAPTER_EVENT;
                    handler.sendMessage(message);
                    ToastUtil.toast("删除成功！");
                } else {
                    ToastUtil.toast(deleteShoppingCartEvent.message);
                }
                break;
            case 129:// 获取购物车数据
                GetShoppingCartEvent getShoppingCartEvent = (GetShoppingCartEvent) event;
                String type = getShoppingCartEvent.type;
                // The type string is the last argument given to getShoppingCart, which tells a
                // refresh reply from a load-more reply.
                if ("refresh".equals(type)) {
                    // The refresh spinner is stopped whether or not the call succeeded.
                    mRefreshLayout.finishRefresh();
                    if (getShoppingCartEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = getShoppingCartEvent.cartArrayList;
                        handler.sendMessage(message);
                    }
                } else if ("loadmore".equals(type)) {
                    mRefreshLayout.finishLoadmore();
                    if (getShoppingCartEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = getShoppingCartEvent.cartArrayList;
                        handler.sendMessage(message);
                    } else {
                        // Undoes the increment made in onLoadmore, e.g. page 2 was asked for and
                        // count became 3; after this failure it is 2 again, so the next pull asks
                        // for page 2.
                        count--;
                    }
                } else {
                    // Any other type stops both spinners and changes no data.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                break;
            case 156://获取选中的列表是否更新成功
                closeMeiDialog();
                // Reply to updateCartNum sent from the payment button; parceMlist was filled just
                // before that request.
                UpdateCartNumEvent updateCartNumEvent = (UpdateCartNumEvent) event;
                if (updateCartNumEvent.isOk) {
                    if (parceMlist.size() > 0) {
                        // Hands the checked rows and the current total string to the order screen.
                        PlaceOderActivity.gotoPlaceOrderActivity(getActivity(), parceMlist, total_monney);
                        hasPayFor = true;
                    } else {
                        ToastUtil.toast(getActivity(), "亲，您还没有选择商品哦！");
                    }
                }
                break;
        }
    }

    private ArrayList<ShoppingCart> getSelectProductArrayList() {
        // Rebuilds the shared parceMlist in place and returns that same instance, so the caller
        // and actionPerformed see one list.
        parceMlist.clear();
        if (productArrayList != null && productArrayList.size() > 0) {
            for (int i = 0; i < productArrayList.size(); i++) {
                if (productArrayList.get(i).isCheck()) {
                    parceMlist.add(productArrayList.get(i));
                }
            }
        }
        return parceMlist;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        // Both lists are created here, before initData gives productArrayList to the adapter.
        productArrayList = new ArrayList<>();
        parceMlist = new ArrayList<>();
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.layout_shopping_swipe_refresh);
        mRecyclerView = (SwipeMenuRecyclerView) findView(R.id.rv_shopping_recyclerview);
        tv_total_money = (TextView) findView(R.id.tv_shopping_total_money);
        no_data = (RelativeLayout) findView(R.id.tv_sort_page_nodata);
        imageViewCheck = (ImageView) findView(R.id.iv_shipping_cart_check);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopping_balance://付款

                // Payment needs a non-empty cart and at least one checked row; otherwise only a
                // toast is shown.
                if (productArrayList != null && productArrayList.size() > 0) {
                    ArrayList<ShoppingCart> showccartList = getSelectProductArrayList();
                    if (showccartList.size() > 0) {
                        // Sends the checked rows' quantities with the tag "shopping"; navigation
                        // waits for the UpdateCartNumEvent reply in actionPerformed.
                        accountInterface.updateCartNum(parceMlist, "shopping");//确定更新更新
                        showmeidialog();

                    } else {
                        ToastUtil.toast(getActivity(), "亲，您还没有选择商品哦！");
                    }
                } else {
                    ToastUtil.toast(activity, "购物车空空如也！");
                }
                break;
            case R.id.ll_add_shopping_select://全选

                // Each tap flips allSelect, swaps the checkbox image and sets every row to the new
                // state.
                if (allSelect) {
                    imageViewCheck.setBackgroundResource(R.drawable.mama_cart_uncheck);
                    allSelect = false;
                    updateOrderList(false);
                } else {
                    imageViewCheck.setBackgroundResource(R.drawable.mama_cart_check);
                    allSelect = true;
                    updateOrderList(true);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Writes the same check flag into every row, then posts CHECK_UPDATE_EVENT so the total is
     * recomputed; an empty list posts nothing.
     */
    private void updateOrderList(boolean allCheck) {
        if (productArrayList != null && productArrayList.size() > 0) {
            for (int i = 0; i < productArrayList.size(); i++) {
                productArrayList.get(i).setCheck(allCheck);
            }
            Message message = Message.obtain();
            message.what = CHECK_UPDATE_EVENT;
            handler.sendMessage(message);
            mOrdersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // The adapter gets the productArrayList instance itself, which is why the list is only
        // ever changed in place.
        mOrdersAdapter = new ShoppingAdapter(getActivity(), R.layout.recyclerview_shopping_item, productArrayList);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Item拖拽监听。
        mRecyclerView.setOnItemMoveListener(mItemMoveListener);
        // 开启长按拖拽。
        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setAdapter(mOrdersAdapter);
        // Spacing values are given in dp and converted to pixels with DisplayUtil.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(getActivity(), 0.0f),
                DisplayUtil.dip2px(getActivity(), 0.0f), DisplayUtil.dip2px(getActivity(), 3.0f));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always asks for page 1 with page size "10", and the next
                // load-more starts again from page 2.
                accountInterface.getShoppingCart(1, "10", "shoppingchat", "refresh");
                count = 2;
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented right after the request, before any result arrives, and taken
                // back in actionPerformed if the request fails.
                accountInterface.getShoppingCart(count, "10", "shoppingchat", "loadmore");
                count++;
            }
        });
        mRefreshLayout.setRefreshHeader(new MaterialHeader(activity).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        // 先执行一次刷新，以显现加载动画
        mRefreshLayout.autoRefresh();


        // Adjusts the stored total by one unit price instead of summing again, e.g. "15.7" plus
        // "3.2" gives "18.9"; total_monney must already hold a number, since new BigDecimal throws
        // otherwise.
        mOrdersAdapter.setAddCountInterface(new ShoppingAdapter.AddCountInterface() {
            @Override
            public void AddOnClick(int Count, String Producprice, String orderId, ShoppingCart shoppingCart, int i) {
                BigDecimal totalPrice = new BigDecimal(total_monney);
                LogUtils.errors("目前总价是：" + totalPrice.doubleValue());
                BigDecimal currentPrice = new BigDecimal(Producprice);
                totalPrice = totalPrice.add(currentPrice);

                total_monney = "" + totalPrice.doubleValue();
                tv_total_money.setText("  " + total_monney + "元");

                // The new quantity is kept as a string and the row is written back at index i.
                shoppingCart.setProductQuantity("" + Count);
                productArrayList.set(i, shoppingCart);
            }
        });
        mOrdersAdapter.setDecreasingCountInterface(new ShoppingAdapter.DecreasingCountInterface() {
            @Override
            public void DecreasingClick(int Count, String Producprice, String orderId, ShoppingCart shoppingCart, int i) {

                // Mirrors the increase callback, e.g. total "18.9" minus unit price "3.2" gives
                // "15.7".
                BigDecimal totalPrice = new BigDecimal(total_monney);
                LogUtils.errors("目前总价是：" + totalPrice.doubleValue());
                BigDecimal currentPrice = new BigDecimal(Producprice);
                totalPrice = totalPrice.subtract(currentPrice);
                total_monney = "" + totalPrice.doubleValue();
                tv_total_money.setText("  " + total_monney + "元");

                shoppingCart.setProductQuantity("" + Count);
                productArrayList.set(i, shoppingCart);
            }
        });

        mOrdersAdapter.setCheckCartInterface(new ShoppingAdapter.CheckCartInterface() {
            @Override
            public void DeleteOnClick(ShoppingCart shoppingCart, int i, String itemId) {
                // Toggles the row's check flag; the redraw and the new total happen when handler
                // gets CHECK_UPDATE_EVENT.
                if (shoppingCart.isCheck()) {
                    shoppingCart.setCheck(false);
                } else {
                    shoppingCart.setCheck(true);
                }
                productArrayList.set(i, shoppingCart);
                Message message = Message.obtain();
                message.what = CHECK_UPDATE_EVENT;
                handler.sendMessage(message);
            }
        });

        mOrdersAdapter.setEditextChagerInterface(new ShoppingAdapter.EditextChagerInterface() {
            @Override//输入数量
            public void editextChager(ShoppingCart shoppingCart, int position, String Count) {
                LogUtils.errors("setEditextChagerInterface=" + Count + "  position=" + position);
                // The quantity is stored first. If Count or the price doesn't parse as a number,
                // BigDecimal throws and totalProce keeps its old value.
                shoppingCart.setProductQuantity(Count);
                // Line total as a BigDecimal string; e.g. Count "6" and price "70.40" give "422.40".
                shoppingCart.setTotalProce(new BigDecimal(shoppingCart.getPrice()).multiply(new BigDecimal(Count)).toString());
                // The changed row is written back, and EDITXT_UPDATE_EVENT then recomputes the
                // whole total from every row's totalProce.
                productArrayList.set(position, shoppingCart);
                Message message = Message.obtain();
                message.what = EDITXT_UPDATE_EVENT;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Builds the confirm dialog on the UI thread; gift fills the message text, message fills the
     * title, and itemId is kept for the OK button.
     */
    private void showDeleteDialog(final String gift, final String message, final String itemId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new DialogManager(getActivity()).createCommonDialog(R.layout.popup_confirm);
                Window window = alertDialog.getWindow();
                TextView ok = (TextView) window.findViewById(R.id.id_textview_popup_ok);
                TextView cancel = (TextView) window.findViewById(R.id.id_textview_popup_cancel);
                TextView alertTextView = (TextView) window.findViewById(R.id.tv_alert_message);
                alertTextView.setText(gift);
                TextView titleTextView = (TextView) window.findViewById(R.id.id_textview_popup_title);
                titleTextView.setText(message);
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // OK posts DELETE_CART_EVENT with the item id; handler sends the request
                        // and the DeleteShoppingCartEvent reply reloads the list.
                        if (alertDialog != null) {
                            Message message = Message.obtain();
                            message.what = DELETE_CART_EVENT;
                            message.obj = itemId;
                            handler.sendMessage(message);
                            alertDialog.dismiss();
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog, so nothing is sent.
                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void initListener() {
        // Both clicks land in viewOnClick, which tells them apart by view id.
        findView(R.id.tv_shopping_balance).setOnClickListener(this);
        findView(R.id.ll_add_shopping_select).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // Registers this fragment for reply events, then builds accountInterface through
        // LocalProxy around an AccountHttpPostOp that is given this fragment.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(getActivity(), this),
                getActivity());

    }

    @Override
    public int getRootLayoutId() {
        // Layout that initViews searches for the list, refresh, total and check views.
        return R.layout.fragment_shopping;
    }

    @Override
    public void onResume() {
        // Coming back after checkout reloads page 1 once, so rows that were ordered are replaced
        // by the server's current cart.
        if (hasPayFor) {
            accountInterface.getShoppingCart(1, "10", "shoppingchat", "refresh");
            hasPayFor = false;
        }
        super.onResume();
    }
}
