/*
 * Binds each Orders entry into one list row: order number, status text, receiver, address, total
 * and freight. Product sub-rows are built by addProducts and getLinearLayout. Two bottom buttons
 * get their labels and visibility from the order status. A click hands the order and the button's
 * current label to the registered ButtonCancleInterface or ButtonPayInterface, so the receiver
 * tells actions apart by label text. Each product sub-row has its own after-sale entry, and its
 * label decides which after-sale activity it opens.
 */
package com.prilatix.mamatuan.main.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.OrderItems;
import com.prilatix.mamatuan.common.bean.Orders;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.main.more.activity.AftermarketOnLineActivity;
import com.prilatix.mamatuan.main.more.activity.AftermarketReasonActivity;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Locale;

/**
 * Description：订单列表适配器
 */

public class QuanbuPageAdapter extends BaseQuickAdapter<Orders,BaseViewHolder> {

    /**
     * Used to inflate the product sub-rows, convert dp to pixels, load images with Picasso and
     * start the after-sale activities.
     */
    private Context context;

    public QuanbuPageAdapter(Context context, int layoutResId, List<Orders> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Rows are recycled, so each status branch below sets the visibility of the button bar and of
     * both buttons itself. Otherwise a row could keep a previous order's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Orders item) {
        //订单编号
        helper.setText(R.id.tv_quanbu_order_time,"订单编号："+item.getOrderId());

        //订单状态
        helper.setText(R.id.tv_quanbu_order_status,item.getStatusDesc());

        //收货人
        helper.setText(R.id.tv_quanbu_item_receive,item.getName());
        //手机号码
        helper.setText(R.id.tv_quanbu_item_receive,item.getName());
        helper.setText(R.id.tv_quanbu_item_photo,item.getMobile());
        //地址
        helper.setText(R.id.tv_quanbu_item_address,item.getProvinceName()+" "+item.getCityName()+" "+item.getAreaName()+" "+item.getDetailAddress());

        //合计
        helper.setText(R.id.tv_quanbu_item_total," ¥ "+item.getTotalPrice());
        helper.setText(R.id.tv_quanbu_item_freight,"(含运费 "+item.getFreight()+" 元)");


        //商品信息
        LinearLayout ll_quabu_item = helper.getView(R.id.ll_quanbu_product);
        // The product container is cleared and rebuilt for every bind, so a recycled row never
        // shows the previous order's items.
        addProducts(ll_quabu_item,item);

        // Reads the label when the button is clicked, not the status. For status "1", button1
        // passes 取消订单 and button2 passes 去付款. Nothing happens if no listener is set.
        helper.getView(R.id.tv_order_button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonCancleInterface != null) {
                    buttonCancleInterface.CancleOnClick(item,((TextView) helper.getView(R.id.tv_order_button1)).getText().toString());
                }
            }
        });

        helper.getView(R.id.tv_order_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonPayInterface != null) {
                    buttonPayInterface.PayOnClick(item,((TextView) helper.getView(R.id.tv_order_button2)).getText().toString());
                }
            }
        });

        // 按订单状态设置底部按钮
        if (!"0".equals(item.getStatus())) {
            // Entered for any status other than "0", including null. The bar is shown here and
            // hidden again by the final else when no branch below matches.
            helper.getView(R.id.ll_order_button).setVisibility(View.VISIBLE);
            if ("1".equals(item.getStatus())) {
                helper.getView(R.id.tv_order_button1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_order_button2).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_order_button1)).setText("取消订单");
                ((TextView) helper.getView(R.id.tv_order_button2)).setText("去付款");
            } else if ("2".equals(item.getStatus())) {
                helper.getView(R.id.tv_order_button1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_order_button2).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_order_button1)).setText("修改地址");
                ((TextView) helper.getView(R.id.tv_order_button2)).setText("极速退款");
            } else if ("3".equals(item.getStatus()) || "6".equals(item.getStatus())) {
                // Statuses "3" and "6" get the same single 确认收货 button, with button1 hidden.
                helper.getView(R.id.tv_order_button1).setVisibility(View.GONE);
                helper.getView(R.id.tv_order_button2).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_order_button2)).setText("确认收货");
            } else if ("4".equals(item.getStatus())) {
                helper.getView(R.id.tv_order_button1).setVisibility(View.GONE);
                helper.getView(R.id.tv_order_button2).setVisibility(View.VISIBLE);
                // Only the exact value "Y" gives 已评价. Null or any other value gives 去评价.
                if ("Y".equals(item.getIsAppraisesFlag())) {
                    ((TextView) helper.getView(R.id.tv_order_button2)).setText("已评价");
                } else {
                    ((TextView) helper.getView(R.id.tv_order_button2)).setText("去评价");
                }
            } else if ("5".equals(item.getStatus())) {
                helper.getView(R.id.tv_order_button1).setVisibility(View.GONE);
                helper.getView(R.id.tv_order_button2).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_order_button2)).setText("删除订单");
            } else {
                helper.getView(R.id.ll_order_button).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_order_button).setVisibility(View.GONE);
        }

    }

    private void addProducts(LinearLayout rlProducts, Orders item){
        // Removing old children first stops product rows from piling up when a row is rebound.
        rlProducts.removeAllViews();

        // A null item list leaves the container empty, and an empty list adds nothing.
        if(item.getOrderItemsArrayList() != null){
            LogUtils.errors("addProducts==size="+item.getOrderItemsArrayList().size());

            for(int i = 0; i < item.getOrderItemsArrayList().size(); i++){
                // The order's status and id are passed along so each product row can choose its
                // after-sale label and pass the order id when its entry is clicked.
                rlProducts.addView(getLinearLayout(item.getStatus(),item.getOrderId(),item.getOrderItemsArrayList().get(i)));
            }
        }

    }

    /**
     * Inflates one product row with no parent and returns the inner ll_quanbu_product layout, with
     * 5dp top and bottom margins. Any "&times;" in the SKU text becomes "x". The count line
     * multiplies the quantity by the unit price as doubles and formats the result with two
     * decimals in the US locale: quantity "2" and price "9.9" give "2件 (2*9.9=19.80)". A
     * non-numeric value makes parseDouble throw. Images skip Picasso's memory cache both ways and
     * are resized to 200dp inside the bounds.
     */
    private LinearLayout getLinearLayout(String status,final String orderId,final OrderItems orderItems){

        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.linearlayout_visted_product_info, null);
        LinearLayout ll_ok = (LinearLayout) view.findViewById(R.id.ll_quanbu_product);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin= DisplayUtil.dip2px(context,5);
        params.bottomMargin= DisplayUtil.dip2px(context,5);
        ll_ok.setLayoutParams(params);

        //商品名称
        ((TextView) view.findViewById(R.id.tv_shopping_item_count)).setText(orderItems.getProductName());

        //sku列表
        if(!TextUtils.isEmpty(orderItems.getSkuDesc()) && orderItems.getSkuDesc().contains("&times;")){
            ((TextView) view.findViewById(R.id.tv_quanbu_item_guige)).setText(orderItems.getSkuDesc().replace("&times;", "x"));
        } else {
            //sku列表
            ((TextView) view.findViewById(R.id.tv_quanbu_item_guige)).setText(orderItems.getSkuDesc());
        }

        //数量
        ((TextView) view.findViewById(R.id.tv_quanbu_item_count)).setText(orderItems.getProductQuantity()+"件"+" ("+orderItems.getProductQuantity()+"*"+orderItems.getUnitPrice()+"="+String.format(Locale.US, "%.2f", Double.parseDouble(orderItems.getProductQuantity())*Double.parseDouble(orderItems.getUnitPrice()))+")");

        //商品图片
        Picasso.with(context)
                .load(orderItems.getProductIcon())
                .placeholder(R.drawable.mama_app)
                .error(R.drawable.meme_warn)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(DisplayUtil.dip2px(context,200),DisplayUtil.dip2px(context,200))
                .centerInside()
                .into(((ImageView)view.findViewById(R.id.iv_shopping_item_product_image)));

        // The after-sale entry is shown only for statuses "3", "4" and "6". For all other statuses
        // it is hidden, even though its listener is still attached below.
        if ("3".equals(status) || "4".equals(status) || "6".equals(status)) {
            view.findViewById(R.id.ll_order_shouhou).setVisibility(View.VISIBLE);

            // Compares with the string "true", so null or any other value counts as having no
            // after-sale record.
            if ("true".equals(orderItems.getIshasAFRecord())) {
                // Within an existing record, only after-sale status "3" shows 查看售后. Any other
                // value shows 售后中.
                if ("3".equals(orderItems.getAfterSaleStatus())) {
                    ((TextView) view.findViewById(R.id.tv_order_shouhou)).setText("查看售后");
                } else {
                    ((TextView) view.findViewById(R.id.tv_order_shouhou)).setText("售后中");
                }
            } else {
                ((TextView) view.findViewById(R.id.tv_order_shouhou)).setText("申请售后");
            }
        } else {
            view.findViewById(R.id.ll_order_shouhou).setVisibility(View.GONE);
        }

        view.findViewById(R.id.ll_order_shouhou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by the label set above: 申请售后 opens the reason screen, and the other two
                // open the same online after-sale screen with "N" for 售后中 or "Y" for 查看售后.
                if ("申请售后".equals(((TextView) view.findViewById(R.id.tv_order_shouhou)).getText())) {
                    AftermarketReasonActivity.gotoAftermarketReasonActivity(context,orderId,orderItems.getItemId());
                } else if ("售后中".equals(((TextView) view.findViewById(R.id.tv_order_shouhou)).getText())){
                    AftermarketOnLineActivity.gotoAftermarketOnLineActivity(context,orderId,orderItems.getItemId(),"N");
                }else if ("查看售后".equals(((TextView) view.findViewById(R.id.tv_order_shouhou)).getText())){
                    AftermarketOnLineActivity.gotoAftermarketOnLineActivity(context,orderId,orderItems.getItemId(),"Y");
                }
            }
        });

        return ll_ok;
    }

    /**
     * Both are null until their setters are called, and the click handlers in convert check for
     * null before calling them.
     */
    private ButtonCancleInterface buttonCancleInterface;
    private ButtonPayInterface buttonPayInterface;
    /**
     * 自定义一个取消订单接口
     */
    public interface ButtonCancleInterface{
        /**
         * The String argument is the clicked button's visible label, for example 取消订单 or 修改地址, not
         * the order's status code.
         */
        void CancleOnClick(Orders item,String status);
    }

    /**
     * 自定义一个支付接口
     */
    public interface ButtonPayInterface{
        /**
         * Also receives the label of button2, such as 去付款, 确认收货 or 删除订单, so one callback handles
         * several actions.
         */
        void PayOnClick(Orders item,String status);
    }

    /**
     * 取消订单按钮被按下的监听器
     */
    public void setButtonCancleInterface(ButtonCancleInterface buttonCancleInterface) {
        this.buttonCancleInterface = buttonCancleInterface;
    }

    public void setButtonPayInterface(ButtonPayInterface buttonPayInterface) {
        this.buttonPayInterface = buttonPayInterface;
    }
}
