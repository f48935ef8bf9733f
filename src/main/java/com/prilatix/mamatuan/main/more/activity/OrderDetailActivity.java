/*
 * Shows one order's details. initData asks the account interface for the order and its delivery
 * info, using the id passed in the intent. Replies arrive in actionPerformed, which posts them to
 * the handler so that view updates run in handleMessage. updateView renders the first order of the
 * returned list, with one inflated row per order item. When the status is "2", an address button
 * appears: tapping it fetches the current address and opens UpdateOrderAddressActivity for a
 * result, and on return the order is fetched and rendered again.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetExpressByOrderIdEvent;
import com.prilatix.mamatuan.common.account.event.GetOrderAddressEvent;
import com.prilatix.mamatuan.common.account.event.GetOrderByIdEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Address;
import com.prilatix.mamatuan.common.bean.Delivery;
import com.prilatix.mamatuan.common.bean.OrderItems;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Static reference to the latest instance, set in initViews; used as the Context for the
     * address error toast and for the image size conversion in getLinearLayout.
     */
    private static OrderDetailActivity activity;
    private LinearLayout ll_add_product;
    private TextView tv_wuliu_type,tv_updateAddress;
    private TextView tv_name_mobile,tv_address;
    private TextView tv_yunfei,
            tv_total_money, tv_wuliu_no, tv_shouhou_detail,
            tv_pay_type, tv_order_beizhu,tv_commond_order_time,tv_commond_order_no;
    private ImageView iv_status_bg;
    /**
     * Order id read from the "productId" extra; every request uses it, and it is passed on to the
     * address and logistics screens.
     */
    private String productId;
    private AccountInterface accountInterface;
    private ArrayList<Orders> ordersArrayList;
    /**
     * Lets initData send its two initial requests only once per instance, and only once an id is
     * present.
     */
    private boolean isFirst = true;
    /**
     * Handler message codes. REFRESH_ORDER_DATA_FINISH (0x40, which is 64) is also the request
     * code for the address editor in showUpdateDialog and onActivityResult.
     */
    private static final int REFRESH_UPDATE_EXPRESS_FINISH = 0x000010;
    private static final int INTENTE_REQUEST_REFRESH_EVETN = 0x000020;
    private static final int REFRESH_ORDER_DATA_FINISH = 0x000040;
    private static final int REFRESH_UPDATE_ADDRESS_FINISH = 0x000080;
    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity;
     * posting replies here keeps all view changes on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_UPDATE_EXPRESS_FINISH:
                    Delivery delivery = (Delivery) msg.obj;
                    // A null delivery or an empty express number shows placeholder text; otherwise
                    // the number and the company are joined by three spaces.
                    if (delivery != null && !TextUtils.isEmpty(delivery.getExpressNo())) {
                        tv_wuliu_no.setText(delivery.getExpressNo() + "   " + delivery.getExpressCompany());
                    } else {
                        tv_wuliu_no.setText("暂无信息");
                    }
                    break;
                case INTENTE_REQUEST_REFRESH_EVETN: {
                    // Re-fetches the order after the address editor returns; the reply comes back
                    // as event 161 and ends in REFRESH_ORDER_DATA_FINISH and updateView.
                    accountInterface.getOrderById(productId, "orderDetail");
                }
                break;
                case REFRESH_ORDER_DATA_FINISH:
                    ordersArrayList = (ArrayList<Orders>) msg.obj;
                    updateView();
                    break;
                case REFRESH_UPDATE_ADDRESS_FINISH:
                    Address address=(Address)msg.obj;
                    showUpdateDialog(address);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Only index 0 is used; a null or empty list leaves every view as it was.
     */
    private void updateView() {
        if (ordersArrayList != null && ordersArrayList.size() > 0) {
            Orders orders = ordersArrayList.get(0);
            // Each status code picks a background drawable, and "3" and "6" share one; any other
            // status keeps the previous background.
            if ("1".equals(orders.getStatus())) {
                iv_status_bg.setBackgroundResource(R.drawable.mama_pay);
            } else if ("2".equals(orders.getStatus())) {
                iv_status_bg.setBackgroundResource(R.drawable.mama_forpay);
            } else if ("3".equals(orders.getStatus()) || "6".equals(orders.getStatus())) {
                iv_status_bg.setBackgroundResource(R.drawable.mama_forsend);
            } else if ("4".equals(orders.getStatus())) {
                iv_status_bg.setBackgroundResource(R.drawable.mam_rebate);
            }
            tv_wuliu_type.setText(orders.getStatusDesc());
            tv_name_mobile.setText(orders.getName() + "   " + orders.getMobile());
            tv_address.setText(orders.getProvinceName() + "/" + orders.getCityName() + "/" + orders.getAreaName() + "/" + orders.getDetailAddress());
            // Only the exact strings "0" and "0.0" show the free-shipping text; any other freight
            // string is shown unchanged.
            if ("0".equals(orders.getFreight()) || "0.0".equals(orders.getFreight())) {
                tv_yunfei.setText("包邮");
            } else {
                tv_yunfei.setText(orders.getFreight());
            }
            tv_total_money.setText(orders.getTotalPrice());
            // A complain status of "1" gives one after-sales label; any other value, including
            // null, gives the other.
            if ("1".equals(orders.getComplainStatus())) {
                tv_shouhou_detail.setText("未申请售后");
            } else {
                tv_shouhou_detail.setText("已申请售后");
            }
            // Pay mode "2" gets its own label; every other mode shows the generic one.
            if ("2".equals(orders.getPayMode())) {
                tv_pay_type.setText("嫲嫲宝");
            } else {
                tv_pay_type.setText("其他支付");
            }
            tv_order_beizhu.setText(orders.getOrderNotes());
            tv_commond_order_time.setText("下单时间："+orders.getCreateDate());
            tv_commond_order_no.setText("订单编号："+orders.getOrderNo());
            // Clearing first keeps a re-render (after an address change) from stacking a second
            // copy of the item rows.
            ll_add_product.removeAllViews();
            if (orders.getOrderItemsArrayList() != null) {
                for (int i = 0; i < orders.getOrderItemsArrayList().size(); i++) {
                    ll_add_product.addView(getLinearLayout(orders.getOrderItemsArrayList().get(i)));
                }
            }
            // The address section and its update button are visible only while the status is "2".
            if("2".equals(orders.getStatus())){
                findView(R.id.relative1).setVisibility(View.VISIBLE);
                tv_updateAddress.setVisibility(View.VISIBLE);
            }else{
                tv_updateAddress.setVisibility(View.GONE);
                findView(R.id.relative1).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            // Event 161 carries a GetOrderByIdEvent; a failed reply is ignored, and the screen
            // keeps its earlier content.
            case 161:
                GetOrderByIdEvent getOrderByIdEvent = (GetOrderByIdEvent) event;
                if (getOrderByIdEvent.isOk) {
                    Message msgOrderById = Message.obtain();
                    msgOrderById.what = REFRESH_ORDER_DATA_FINISH;
                    msgOrderById.obj = getOrderByIdEvent.ordersArrayList;
                    handler.sendMessage(msgOrderById);
                }
                break;
            case 176:
                // Both 176 and 173 close the loading dialog before checking success; a failed 176
                // leaves the express text unchanged.
                closeMeiDialog();
                GetExpressByOrderIdEvent getExpressByOrderIdEvent = (GetExpressByOrderIdEvent) event;
                if (getExpressByOrderIdEvent.isOk) {
                    Message msg = Message.obtain();
                    msg.what = REFRESH_UPDATE_EXPRESS_FINISH;
                    msg.obj = getExpressByOrderIdEvent.delivery;
                    handler.sendMessage(msg);
                }
                break;
            case 173:
                closeMeiDialog();
                GetOrderAddressEvent getOrderAddressEvent=(GetOrderAddressEvent)event;
                if(getOrderAddressEvent.isOk){
                    Message msg=Message.obtain();
                    msg.what=REFRESH_UPDATE_ADDRESS_FINISH;
                    msg.obj=getOrderAddressEvent.address;
                    handler.sendMessage(msg);
                }else{
                    // On failure the server message is toasted; on success the address goes to
                    // showUpdateDialog through the handler.
                    ToastUtil.toast(activity,getOrderAddressEvent.message);
                }
                break;
        }
    }

    /**
     * Builds one row for an order item. The row is inflated with a null parent, so its layout
     * params must be set here.
     */
    private LinearLayout getLinearLayout(OrderItems orderItems) {
        LayoutInflater inflater = (LayoutInflater) MainApplication.context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.linearlayout_visted_product_info, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_quanbu_product);
        linearLayout.setBackgroundResource(R.color.white);
        // The quantity and unit price must parse as numbers, or Double.parseDouble throws.
        // Example: "2" and "9.9" give "2件 (2*9.9=19.80)". The total is shown with two
        // decimal places.
        LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(-1, -2);
        // The row gets match_parent width, wrap_content height, a 15dp left margin and 10dp top
        // and bottom margins, converted to pixels.
        layoutp.leftMargin = DisplayUtil.dip2px(this, 15);
        layoutp.bottomMargin = DisplayUtil.dip2px(this, 10);
        layoutp.topMargin = DisplayUtil.dip2px(this, 10);
        linearLayout.setLayoutParams(layoutp);
        ((TextView) view.findViewById(R.id.tv_shopping_item_count)).setText(orderItems.getProductName());
        ((TextView) view.findViewById(R.id.tv_quanbu_item_guige)).setText(orderItems.getSkuDesc().replace("&times;", " x "));
        ((TextView) view.findViewById(R.id.tv_quanbu_item_count)).setText(orderItems.getProductQuantity() + "件 ("+orderItems.getProductQuantity()+"*"+ orderItems.getUnitPrice() + "="+String.format(Locale.US, "%.2f", Double.parseDouble(orderItems.getProductQuantity()) * Double.parseDouble(orderItems.getUnitPrice())) + ")");
        // Loads the product icon into the row, resized to a 200dp square with centerInside; the
        // same drawable serves as placeholder and error image.
        Picasso.with(MainApplication.context).
                load(orderItems.getProductIcon()).
                placeholder(R.drawable.meme_warn).error(R.drawable.meme_warn).
                resize(DisplayUtil.dip2px(activity, 200), DisplayUtil.dip2px(activity, 200)).
                centerInside().
                into(((ImageView) view.findViewById(R.id.iv_shopping_item_product_image)));
        return linearLayout;
    }


    @Override
    public void initViews() {
        activity = OrderDetailActivity.this;
        // The intent must carry extras; gotoOrderDetailActivity puts "productId" there.
        productId = (String) getIntent().getExtras().get("productId");
        tv_updateAddress=(TextView)findView(R.id.tv_orderdetail_update);
        tv_wuliu_type = (TextView) findView(R.id.tv_wuliu_type);
        tv_name_mobile = (TextView) findView(R.id.tv_name_mobile);
        tv_address = (TextView) findView(R.id.tv_address);
        ll_add_product = (LinearLayout) findView(R.id.ll_add_product);
        tv_yunfei = (TextView) findView(R.id.tv_yunfei);
        tv_total_money = (TextView) findView(R.id.tv_total_money);
        tv_wuliu_no = (TextView) findView(R.id.tv_wuliu_no);
        tv_shouhou_detail = (TextView) findView(R.id.tv_shouhou_detail);
        tv_pay_type = (TextView) findView(R.id.tv_pay_type);
        tv_order_beizhu = (TextView) findView(R.id.tv_order_beizhu);
        tv_commond_order_time=(TextView)findView(R.id.tv_commond_order_time);
        tv_commond_order_no=(TextView)findView(R.id.tv_commond_order_no);
        iv_status_bg = (ImageView) findView(R.id.iv_status_bg);
    }

    /**
     * Opens the address editor with the current address and the order id, using
     * REFRESH_ORDER_DATA_FINISH as the request code.
     */
    private void showUpdateDialog(Address address){
        Intent intent=new Intent(this, UpdateOrderAddressActivity.class);
        intent.putExtra("address",address);
        intent.putExtra("productId",productId);
        startActivityForResult(intent,REFRESH_ORDER_DATA_FINISH);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.rl_order_wuliu_detail:
                LogisticsDetailActivity.gotoLogisticsDetailActivity(OrderDetailActivity.this, productId);
                break;
            case R.id.tv_orderdetail_update:
                // The request goes out before the loading dialog is shown; actionPerformed case
                // 173 closes the dialog.
                accountInterface.getOrderAddress(productId,"orderDetail");
                showmeidialog();
                break;
        }

    }

    @Override
    public void initData() {
        // A null or empty id skips both requests and leaves isFirst true, so a later call would
        // try again.
        if (isFirst && !TextUtils.isEmpty(productId)) {
            accountInterface.getOrderById(productId, "orderDetail");
            accountInterface.getExpressByOrderId(productId, "orderDetail");
            isFirst = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so returning from the editor triggers a refetch even
        // when it was cancelled.
        if(requestCode==REFRESH_ORDER_DATA_FINISH){
            Message msg=Message.obtain();
            msg.what=INTENTE_REQUEST_REFRESH_EVETN;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.tv_orderdetail_update).setOnClickListener(this);
        findView(R.id.rl_order_wuliu_detail).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // Commands go through a proxy around AccountHttpPostOp; because this activity is
        // registered with EventsHandler, the results reach actionPerformed.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }


    /**
     * Entry point; the id is stored under the "productId" key that initViews reads.
     */
    public static void gotoOrderDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

}
