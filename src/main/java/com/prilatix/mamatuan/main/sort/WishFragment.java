/*
 * Shows the user's wish list as a paged list with pull to refresh and load more. A right swipe
 * menu lets the user delete an item or move it to the cart, and a long press lets them drag rows
 * to reorder. Requests go out through accountInterface, and their results come back as
 * ActionEvents to actionPerformed. actionPerformed posts Messages to handler, whose cases change
 * productArrayList, the list WishAdapter shows, and then notify the adapter. A successful delete
 * or move to the cart reloads page 1, and count holds the next page number for load more. initData
 * uses the views and list from initViews and the accountInterface from initEventListener, so it
 * has to run after both.
 */
package com.prilatix.mamatuan.main.sort;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.prilatix.mamatuan.common.account.event.DeleteStoreEvent;
import com.prilatix.mamatuan.common.account.event.GetStoreListEvent;
import com.prilatix.mamatuan.common.account.event.UpdateStoreToUserCartEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DialogManager;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.order.adapter.WishAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;

public class WishFragment extends BaseFragment{

    public static final String TAG = WishFragment.class.getSimpleName();
    /**
     * Message codes for handler. They only need to differ from one another.
     */
    private static final int DELETE_CART_EVENT = 0x0020;
    private static final int REFRESH_EVENT = 0x008;
    private static final int LOADMORE_EVENT = 0x0010;
    private static final int UPDATE_ADAPTER_EVENT = 0x0040;
    private static final int CHECK_UPDATE_EVENT = 0x0080;
    private static final int EDITXT_UPDATE_EVENT = 0x0100;
    /**
     * Shown whenever a refresh leaves the list empty, and hidden otherwise.
     */
    private RelativeLayout no_data;
    /**
     * Holds the most recent confirm dialog. Each showDeleteDialog call replaces it.
     */
    private AlertDialog alertDialog;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    private WishAdapter mOrdersAdapter;
    /**
     * This is the list object handed to WishAdapter, so it is changed in place and never
     * reassigned after initViews.
     */
    private ArrayList<ShoppingCart> productArrayList;
    /**
     * The last page received, whether it came from a refresh or a load more.
     */
    private ArrayList<ShoppingCart> mlist;
    private Activity activity;
    private AccountInterface accountInterface;
    /**
     * "0" means delete and "1" means move to the cart. It is set when a confirm dialog is built
     * and read when that dialog's OK message is handled.
     */
    private String flagType;
    /**
     * The next page to request on load more. Every page-1 reload sets it back to 2.
     */
    private int count =2;

    @Override
    public void initListener() {

    }

    /**
     * Built with no Looper argument, so messages run on the looper of the thread that creates the
     * fragment. Request results pass through here before they touch the list or the adapter.
     */
    private Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case DELETE_CART_EVENT:
                    {
                        // The item id posted by the confirm dialog. An empty id sends no request
                        // in either branch.
                        String id = (String) msg.obj;
                        // flagType chooses the request. Any value other than "0" or "1" sends
                        // nothing.
                        if ("0".equals(flagType)){
                            if (!TextUtils.isEmpty(id)){
                                accountInterface.deleteStore(id,"wish");
                            }
                        }else if ("1".equals(flagType)){
                            if (!TextUtils.isEmpty(id)){
                                accountInterface.updateStoreToUserCart(id,"wish");
                            }
                        }
                    }
                    break;
                    case REFRESH_EVENT:
                        // Unchecked cast: storeInfos has to be an ArrayList<ShoppingCart> or null.
                        mlist = (ArrayList<ShoppingCart>) msg.obj;
                        refreshDate(mlist);
                        break;
                    case LOADMORE_EVENT:
                        mlist = (ArrayList<ShoppingCart>) msg.obj;
                        loadmoreDate(mlist);
                        break;
                    case UPDATE_ADAPTER_EVENT:
                        // Runs after a successful delete. It reloads from page 1 so the removed
                        // item drops out of the list, and it resets the page counter.
                        accountInterface.getStoreList(1,"10","refresh");
                        count = 2;
                        break;
                    case CHECK_UPDATE_EVENT:
                        // Redraws every row without changing the list.
                        mOrdersAdapter.notifyDataSetChanged();
                        break;
                    case EDITXT_UPDATE_EVENT:
                        mOrdersAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    /**
     * Replaces the whole list. A null or empty page leaves it empty and shows no_data, and any
     * other page hides no_data.
     */
    private void refreshDate(  ArrayList<ShoppingCart> mlist) {
        productArrayList.clear();
        if (mlist != null) {

            if(mlist.size()>0){
                productArrayList.addAll(mlist);
            }

        }
        mOrdersAdapter.notifyDataSetChanged();
        if (productArrayList.size()==0){
            no_data.setVisibility(View.VISIBLE);
        }else {
            no_data.setVisibility(View.GONE);
        }
    }
    /**
     * Appends a page to the end of the list. A null or empty page changes nothing, including the
     * visibility of no_data.
     */
    private void loadmoreDate(ArrayList<ShoppingCart> mlist) {
          /*
          * 加载更多
          * */
        if (mlist != null) {
            if(mlist.size()>0){
                productArrayList.addAll(mlist);
                mOrdersAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_wishpage;
    }

    @Override
    public void initViews() {
        // productArrayList must exist here because initData hands it to WishAdapter.
        activity = getActivity();
        productArrayList = new ArrayList<>();
        mRefreshLayout = (SmartRefreshLayout)findView(R.id.layout_shopping_swipe_refresh);
        mRecyclerView = (SwipeMenuRecyclerView) findView(R.id.rv_shopping_recyclerview);
        no_data = (RelativeLayout) findView(R.id.tv_sort_page_nodata);

    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.event_type) {
            case 190://  "删除心愿单商品"
                // closeMeiDialog runs whether or not the delete succeeded. On failure, the message
                // from the server is shown and the list is kept.
                closeMeiDialog();
                DeleteStoreEvent deletewish = (DeleteStoreEvent) event;
                if (deletewish.isOk) {
                    Message message = Message.obtain();
                    message.what = UPDATE_ADAPTER_EVENT;
                    handler.sendMessage(message);
                    ToastUtil.toast("删除成功！");
                } else {
                    ToastUtil.toast(deletewish.message);
                }
                break;

            case 155://  "获取心愿单列表"
                GetStoreListEvent storeList = (GetStoreListEvent) event;
                // type is compared with the strings this fragment passes as the last argument of
                // getStoreList, which tells a page-1 reload from a next page.
                if ("refresh".equals(storeList.type)){
                    mRefreshLayout.finishRefresh();
                    // A failed refresh only stops the spinner and leaves the current list as it
                    // is.
                    if (storeList.isOk){
                        Message message = Message.obtain();
                        message.what = REFRESH_EVENT;
                        message.obj = storeList.storeInfos;
                        handler.sendMessage(message);
                    }
                }else if ("loadmore".equals(storeList.type)){
                    mRefreshLayout.finishLoadmore();
                    if (storeList.isOk){
                        Message message = Message.obtain();
                        message.what = LOADMORE_EVENT;
                        message.obj = storeList.storeInfos;
                        handler.sendMessage(message);
                    }else{
                        // The counter was already advanced when the request went out, so stepping
                        // it back makes the next load more ask for the same page again. For
                        // example, if page 2 fails, count goes from 3 to 2 and the next swipe asks
                        // for page 2.
                        count--;
                    }
                }else{
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case 191://  "加入购物车"
                UpdateStoreToUserCartEvent updateStore = (UpdateStoreToUserCartEvent) event;
                if (updateStore.isOk){
                    if (accountInterface!=null) {
                        // After a successful move to the cart, the wish list is reloaded from page
                        // 1. A failure changes nothing here.
                        accountInterface.getStoreList(1,"10","refresh");
                        count = 2;
                    }
                }
                break;
        }
    }

    /**
     * Registering this fragment is how actionPerformed receives request results. accountInterface
     * is created here and must be set before initData, whose autoRefresh leads to getStoreList.
     */
    @Override
    public void initEventListener() {
        // 事件监听
        EventsHandler.getIntance().registerListener(this);
        // 创建接口代理
        accountInterface= (AccountInterface) LocalProxy.newInstance(
                new AccountHttpPostOp(getActivity(), this),
                getActivity());

    }

    @Override
    public void initData() {
        // WishAdapter gets productArrayList itself, so handler's changes to that list appear after
        // a notify call.
        mOrdersAdapter = new WishAdapter(getActivity(),R.layout.recyclerview_wish_item,productArrayList);
        // 为mRecyclerView设置监听事件
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setOnItemMoveListener(mItemMoveListener);
        // Long-press drags are reported to mItemMoveListener, which swaps entries in
        // productArrayList.
        mRecyclerView.setLongPressDragEnabled(true);
            mRecyclerView.setAdapter(mOrdersAdapter);
            SpacesItemDecoration spacesItemDecoration =
                    new SpacesItemDecoration(
                            DisplayUtil.dip2px(getActivity(),0),
                            DisplayUtil.dip2px(getActivity(),0),
                            DisplayUtil.dip2px(getActivity(),3));
            mRecyclerView.addItemDecoration(spacesItemDecoration);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // A refresh always asks for page 1 with 10 items and resets count so that the next
            // load more asks for page 2.
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    // 获取心愿单列表
                    accountInterface.getStoreList(1,"10","refresh");
                    count = 2;
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The counter advances when the request is sent and steps back if that page
                    // fails. After a refresh this asks for page 2 and leaves count at 3.
                    accountInterface.getStoreList(count,"10","loadmore");
                    count++;
                }
            });
            mRefreshLayout.setRefreshHeader(new MaterialHeader(activity).setShowBezierWave(true));
            mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
            mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
            // Starts the first load through the refresh listener set above.
            mRefreshLayout.autoRefresh();

    }

    @Override
    public void viewOnClick(View v) {
        switch(v.getId()){

        }
    }

    /*
     *  侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both menu items share the dp_72 width and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
            // 创建删除选项
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.white)
                    .setImage(R.drawable.mamatuan_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 创建购物车选项
            SwipeMenuItem addWishItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.qian)
                    .setImage(R.drawable.mamatuan_wish_add)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The order sets the menu positions: delete is 0 and add-to-cart is 1, as
            // mMenuItemClickListener expects.
            rightMenu.addMenuItem(deleteItem);
            rightMenu.addMenuItem(addWishItem);
        }
    };

    /**
     * Listen to item's click event.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();

            // The menu is closed before anything else so the row slides back before a dialog
            // opens.
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item位置。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // 右侧菜单的方向为-1
            if (direction == -1) {
                // Menu position 0 confirms a delete and position 1 confirms a move to the cart.
                // Each passes the product name as the message and the item id.
                if (position == 0){
                    if (productArrayList!=null){
                        try {
                            // adapterPosition indexes productArrayList, which backs the adapter.
                            // An out-of-range index throws IndexOutOfBoundsException, which is
                            // caught and printed here.
                            showDeleteDialog(productArrayList.get(adapterPosition).getProductName(),"是否删除",productArrayList.get(adapterPosition).getItemId(),"0");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                else if(1==position){
                    if (productArrayList!=null){
                        showDeleteDialog(productArrayList.get(adapterPosition).getProductName(),"添加到购物车",productArrayList.get(adapterPosition).getItemId(),"1");
                    }
                }
            }
        }
    };
    /**
     * Nothing is sent until OK is tapped. OK posts DELETE_CART_EVENT with id and closes the
     * dialog, and cancel only closes it. The work runs through runOnUiThread, so getActivity()
     * must not be null when this is called.
     */
    private void showDeleteDialog(final String textMessage,final String title,final String id,final String flg){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new DialogManager(getActivity()).createCommonDialog(R.layout.popup_confirm);
                Window window = alertDialog.getWindow();
                TextView id_textview_popup_ok = (TextView) window.findViewById(R.id.id_textview_popup_ok);
                TextView id_textview_popup_cancel = (TextView) window.findViewById(R.id.id_textview_popup_cancel);
                TextView tv_alert_message = (TextView) window.findViewById(R.id.tv_alert_message);
                TextView id_textview_popup_title = (TextView) window.findViewById(R.id.id_textview_popup_title);
                tv_alert_message.setText(textMessage);
                id_textview_popup_title.setText(title);
                // handler reads flagType when it handles the OK message, not when the message is
                // posted.
                flagType = flg;
                id_textview_popup_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alertDialog!=null){
                            Message message = Message.obtain();
                            message.what = DELETE_CART_EVENT;
                            message.obj = id;
                            handler.sendMessage(message);
                            alertDialog.dismiss();
                        }
                    }
                });
                id_textview_popup_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alertDialog!=null){
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Each call swaps only the two positions it is given; for example, dragging row 0 onto
            // row 1 swaps those two. The new order exists only in the local list, and no request
            // is sent.
            Collections.swap(productArrayList, fromPosition, toPosition);
            mOrdersAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            // Removes the row from the local list only. No delete request is sent from here.
            int position = srcHolder.getAdapterPosition();
            productArrayList.remove(position);
            mOrdersAdapter.notifyItemRemoved(position);
        }
    };



    @Override
    public void onResume() {
        super.onResume();
    }
}
