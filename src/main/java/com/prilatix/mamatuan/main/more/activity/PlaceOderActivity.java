/*
 * Order-confirmation screen that receives a cart and a total through its launch intent, lists the
 * items, and settles on a delivery address. Each address change requests a freight price, and that
 * price is added to the original total. Results come back as numbered ActionEvents through
 * EventsHandler. Address lists and picked addresses are routed through a main-thread Handler
 * before they touch the views. The shared state is myAddress and its id in address, plus the two
 * totals. Placing the order sends the address id and cart item ids, and success opens the payment
 * screen and closes this one.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetAddressEvent;
import com.prilatix.mamatuan.common.account.event.GetProductfreightEvent;
import com.prilatix.mamatuan.common.account.event.PlaceOrderEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.adapter.PlaceOrderAdapter;
import com.prilatix.mamatuan.main.more.adapter.SelectAddressAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PlaceOderActivity extends BaseActivity {
    /**
     * Used as a Message.what value for an address returned by MyAdressActivity, not as a request
     * code for startActivityForResult.
     */
    private static final int INTENTE_REQUEST_REFRESH_EVETN = 128;
    /**
     * Static reference to the current instance, set in initViews. Toasts, adapters, the popup and
     * the payment launch use it as their Context.
     */
    public static PlaceOderActivity activity;
    /**
     * Message.what for a fetched address list. The popup's add button also passes it as the
     * request code when it launches AddAdressActivity.
     */
    private final static int GET_ADDRESS_FINISH = 32;
    private static final int UPDATE_SELECT_ADDRESS_FINISH = 64;
    private EditText et_beizhu;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView tv_total_money;
    private TextView tv_place_order_beizhu;
    private TextView tv_product_freight;
    private TextView detail_address;
    private TextView tv_add_beizhu;
    private ArrayList<ShoppingCart> cartArrayList;
    private PlaceOrderAdapter placeOrderAdapter;
    /**
     * total_money1 keeps the total from the intent unchanged, and total_money is rebuilt from it
     * each time a freight price arrives. Because of this, changing the address several times never
     * adds freight twice.
     */
    private String total_money, total_money1;
    private Address myAddress;
    private AccountInterface accountInterface;
    /**
     * Id of the chosen address. An empty value means none is chosen yet, and placing the order is
     * refused.
     */
    private String address = "";//id
    private TextView pop_add;
    private RelativeLayout rl_popup;
    /**
     * List shown by the address popup. A clicked row's address is looked up here by its adapter
     * position.
     */
    private ArrayList<Address> addressArrayList;
    private RecyclerView pop_recyceler_view;
    private PopupWindow pop = null;

    /**
     * Shows the address as name and mobile on one line and province, city, area and detail on the
     * next. It then stores the address and its id, and asks for freight for its province and city
     * codes and the cart, tagged "place". The loading dialog stays up until event 157 closes it. A
     * null address only shows a toast.
     */
    private void updateSelectAddress(Address address) {
        if (address == null) {
            //选择地址失败
            ToastUtil.toast(activity, "选择地址失败！");
            return;
        }
        detail_address.setText(address.getName() + "  " + address.getMobile() + "\n" + address.getProvinceName() +
                "  " + address.getCityName() + "  " + address.getAreaName() + "  " + address.getDetailAddress());
        myAddress = address;
        this.address = myAddress.getId();
        if (myAddress != null) {
            accountInterface.getProductfreight(myAddress.getProvinceCode(), myAddress.getCityCode(), cartArrayList, "place");
            showmeidialog();
        }

    }

    /**
     * Picks the first address whose selected flag is "1". A null or empty list changes nothing.
     */
    private void updateAddress(ArrayList<Address> addressArrayList) {
        if (addressArrayList == null || addressArrayList.size() <= 0) {
            return;
        }
        for (int i = 0; i < addressArrayList.size(); i++) {
            if ("1".equals(addressArrayList.get(i).getSelected())) {
                myAddress = addressArrayList.get(i);
                break;
            }
        }
        // The fallback to the first entry runs only when myAddress is still null. If no entry is
        // flagged and an address was chosen earlier, that earlier choice is kept.
        if (myAddress == null) {
            myAddress = addressArrayList.get(0);
        }
        detail_address.setText(myAddress.getName() + "  " + myAddress.getMobile() + "\n" + myAddress.getProvinceName() +
                "  " + myAddress.getCityName() + "  " + myAddress.getAreaName() + "  " + myAddress.getDetailAddress());
        this.address = myAddress.getId();
        if (myAddress != null) {
            accountInterface.getProductfreight(myAddress.getProvinceCode(), myAddress.getCityCode(), cartArrayList, "place");
            showmeidialog();
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 131:
                closeMeiDialog();
                GetAddressEvent getAddressEvent = (GetAddressEvent) event;
                // Only lists requested with the "placeOrder" tag are used. A failed request just
                // closes the dialog. The list is handed to the handler so that updateAddress runs
                // on the main thread.
                if ("placeOrder".equals(getAddressEvent.type))
                    if (getAddressEvent.isOk) {
                        Message message = Message.obtain();
                        message.what = GET_ADDRESS_FINISH;
                        message.obj = getAddressEvent.addressesArrayList;
                        handler.sendMessage(message);
                    }
                break;
            case 157:
                closeMeiDialog();
                GetProductfreightEvent getProductfreightEvent = (GetProductfreightEvent) event;
                if (getProductfreightEvent.isOk) {
                    tv_product_freight.setText("(运费:" + getProductfreightEvent.freightPrice + ")");
                    // Exact decimal sum of the base total and the freight. For example, base
                    // "99.90" plus freight "10" gives "109.90", because BigDecimal keeps the
                    // larger scale of 2.
                    total_money = new BigDecimal(total_money1).add(new BigDecimal(getProductfreightEvent.freightPrice)) + "";
                    tv_total_money.setText(" " + total_money + " 元");
                }
                break;
            case 140:
                closeMeiDialog();
                PlaceOrderEvent placeOrderEvent = (PlaceOrderEvent) event;
                if (placeOrderEvent.isOk) {
                    // Passes the order number and the "place" tag to the payment screen. Finishing
                    // here means Back does not return to this confirmation.
                    OrdrePayActivity.gotoOrderPayActivity(activity, placeOrderEvent.orderNo, "place");
                    finish();
                } else {
                    // On failure the server message is shown, and the screen stays open so the
                    // user can retry.
                    ToastUtil.toast(placeOrderEvent.message);
                }
                break;
        }
    }


    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extras Bundle or cart list throws inside this block, and the exception is
            // only printed. Any field not yet assigned stays null.
            try {
                total_money = intent.getExtras().getString("totalmoney");
                // Both totals start out equal, and only total_money later takes on the freight.
                total_money1 = intent.getExtras().getString("totalmoney");
                cartArrayList = (ArrayList<ShoppingCart>) intent.getSerializableExtra("shoppingCartArrayList");
                LogUtils.errors("cartArrayList=" + cartArrayList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.activity = this;

        hintTitleView(R.color.transparent);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.layout_place_swipe_refresh);
        mRecyclerView = (RecyclerView) findView(R.id.rv_place_recyclerview);
        tv_total_money = (TextView) findView(R.id.tv_place_order_total_money);
        detail_address = (TextView) findView(R.id.tv_place_order_address_detail);
        tv_add_beizhu = (TextView) findView(R.id.tv_place_add);
        et_beizhu = (EditText) findView(R.id.et_place_beizhu);
        tv_place_order_beizhu = (TextView) findView(R.id.tv_place_order_beizhu);
        tv_product_freight = (TextView) findView(R.id.tv_product_freight);

    }

    /**
     * Builds the address popup with a transparent background, full width and wrap-content height.
     * It is focusable and outside-touchable, so a tap outside dismisses it. The add button
     * dismisses the popup and starts AddAdressActivity with request code GET_ADDRESS_FINISH.
     */
    private void initPopupWindow() {
        // 获取弹出菜单布局
        pop = new PopupWindow(activity);
        pop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(0, 0, 0, 0)));
        View contentView = getLayoutInflater().inflate(R.layout.items_selectaddress_popupwindow, null);
        contentView.setBackgroundResource(R.color.white);
        rl_popup = (RelativeLayout) contentView.findViewById(R.id.rl_select_address_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(contentView);
        pop_add = (TextView) contentView.findViewById(R.id.iv_add);
        pop_recyceler_view = (RecyclerView) contentView.findViewById(R.id.rv_select_address_recyclerview);
        pop_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Intent intent_login = new Intent(activity, AddAdressActivity.class);
                startActivityForResult(intent_login, GET_ADDRESS_FINISH);
            }
        });
        SelectAddressAdapter selectAddressAdapter = new SelectAddressAdapter(activity, R.layout.recyclerview_select_address_item, addressArrayList);
        pop_recyceler_view.setAdapter(selectAddressAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(activity, 2), DisplayUtil.dip2px(activity, 2), DisplayUtil.dip2px(activity, 2));
        pop_recyceler_view.addItemDecoration(decoration);
        pop_recyceler_view.setLayoutManager(new LinearLayoutManager(activity));

        // The chosen address is posted to the handler instead of being applied here, then the
        // popup is dismissed and the slide animation cleared.
        selectAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //选择地址
                Message message = Message.obtain();
                message.what = UPDATE_SELECT_ADDRESS_FINISH;
                message.obj = addressArrayList.get(i);
                handler.sendMessage(message);
                pop.dismiss();
                rl_popup.clearAnimation();
            }
        });
    }

    /**
     * A Handler created without a Looper binds to the thread that creates the activity, here the
     * main thread. All three address paths therefore update views on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SELECT_ADDRESS_FINISH: //修改选中的地址
                    myAddress = (Address) msg.obj;
                    updateSelectAddress(myAddress);
                    break;
                case INTENTE_REQUEST_REFRESH_EVETN://返回的收货地址
                    Address address = (Address) msg.obj;
                    updateSelectAddress(address);
                    break;
                case GET_ADDRESS_FINISH:
                    updateAddress((ArrayList<Address>) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 256, from the add-address button that opens MyAdressActivity, is handled,
        // and resultCode is not checked. The address comes from the "select_address" extra. A
        // missing extra reaches updateSelectAddress as null and only shows its toast.
        if (requestCode == 256 && data != null) {
            Message message = Message.obtain();
            message.what = INTENTE_REQUEST_REFRESH_EVETN;
            message.obj = (Address) data.getSerializableExtra("select_address");
            handler.sendMessage(message);
        }
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title:
                finish();
                break;
            case R.id.tv_place_add:
                // Toggles the remarks editor. Collapsing it copies the typed text into the summary
                // label.
                if (et_beizhu.getVisibility() == View.GONE) {
                    et_beizhu.setVisibility(View.VISIBLE);
                    tv_add_beizhu.setText("收起");
                } else {
                    et_beizhu.setVisibility(View.GONE);
                    tv_add_beizhu.setText("添加");
                    tv_place_order_beizhu.setText(et_beizhu.getText().toString());
                }

                break;
            case R.id.tv_place_oder_add:
                Intent intent_login = new Intent(this, MyAdressActivity.class);
                intent_login.putExtra("place", "Place");
                startActivityForResult(intent_login, 256);
                break;
            case R.id.tv_shopping_balance:
                // An empty or null cart makes the checkout button do nothing. The remarks are read
                // from the EditText even while it is hidden, and "2" and the "placeOrder" tag go
                // with them.
                if (cartArrayList != null && cartArrayList.size() > 0) {
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.toast(activity, "亲，您尚未选择地址哦");
                        return;
                    }
                    String  beizhu = et_beizhu.getText().toString();
                    accountInterface.placeOrder(address,
                            getCartIdCount(cartArrayList), "2",beizhu, "placeOrder");
                    showmeidialog();
                }

                break;
        }
    }

    /**
     * Slides the panel in and shows the popup at the bottom of the root view. It needs
     * initPopupWindow to have run first, because pop and rl_popup are null until then.
     */
    private void showPopupWindow() {
        rl_popup.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Collects each cart entry's item id in cart order, keeping duplicates. It expects a non-null
     * list.
     */
    private ArrayList<String> getCartIdCount(ArrayList<ShoppingCart> shoppingCarts) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < shoppingCarts.size(); i++) {
            list.add(shoppingCarts.get(i).getItemId());
        }
        return list;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_place_oder;
    }

    @Override
    public void initData() {
        // The adapter is built on cartArrayList as read from the intent, which is null if reading
        // it failed.
        placeOrderAdapter = new PlaceOrderAdapter(activity, R.layout.recyclerview_place_order_item, cartArrayList);
        mRecyclerView.setAdapter(placeOrderAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(activity, 7), DisplayUtil.dip2px(activity, 7), DisplayUtil.dip2px(activity, 7));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        //Header
        mRefreshLayout.setRefreshHeader(new MaterialHeader(activity).setShowBezierWave(true));
        //Footer
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));

        // Shows the incoming total before any freight is known.
        tv_total_money.setText(" " + total_money + " 元");

    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title).setOnClickListener(this);
        findView(R.id.tv_shopping_balance).setOnClickListener(this);
        findView(R.id.tv_place_oder_add).setOnClickListener(this);
        findView(R.id.tv_place_add).setOnClickListener(this);

    }

    @Override
    public void initEventListener() {
        // Registering here lets actionPerformed receive events. The proxied accountInterface is
        // also created here, so this must run before any freight or order request.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    /**
     * Static launcher. The Bundle keys must match the ones initViews reads back.
     */
    public static void gotoPlaceOrderActivity(Context context, ArrayList<ShoppingCart> shoppingCartArrayList,String totalMoney) {
        Intent intent = new Intent(context, PlaceOderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shoppingCartArrayList", shoppingCartArrayList);
        bundle.putString("totalmoney", totalMoney);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
