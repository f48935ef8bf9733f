/*
 * Fills each shopping-cart row from a ShoppingCart item: the name, the spec text from
 * getDescSkuList, the unit price, an editable quantity, an image and a check mark drawn from
 * isCheck(). The live quantity for each item is kept in ApplicationSharedPreferences under its
 * item id. convert seeds that value, and the plus and minus buttons read it, change it, recompute
 * the item's total with BigDecimal and report through the matching callback. Check taps and typed
 * quantities are only passed on to their callbacks. Each callback field is read when its event
 * fires, so the setters may run before or after binding.
 */
package com.prilatix.mamatuan.main.shopping.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.OrderSkuValue;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<ShoppingCart,BaseViewHolder> {

    private static final int ADD_FINISH_EVENT = 0x0010;
    private static final int SUBTRACT_FINISH_EVENT = 0x0020;

    private Context context;

    /**
     * data becomes the adapter's item list, and each element must be a ShoppingCart because
     * convert receives it as one. context is kept for Picasso, the dp-to-pixel conversion and the
     * preferences store.
     */
    public ShoppingAdapter( Context context,int layoutResId, List data) {
        super(layoutResId,data);
        this.context = context;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCart item) {
        // The watcher of the item this row showed before goes, so it cannot act on this item's text.
        ((EditText) helper.getView(R.id.tv_shopping_item_count)).removeTextChangedListener((TextWatcher) helper.getView(R.id.tv_shopping_item_count).getTag());
        helper.setText(R.id.iv_shipping_cart_item_name,item.getProductName());
        helper.setText(R.id.iv_shipping_cart_item_guige,getDescSkuList(item));
        // 单价设置
        helper.setText(R.id.iv_shipping_cart_item_price,"¥"+" "+item.getPrice());
        // The quantity is written while no watcher is attached to this field, so binding a row
        // never reaches editextChager.
        helper.setText(R.id.tv_shopping_item_count,item.getProductQuantity());

        // Loads the icon scaled to fit inside a 250dp square, with one drawable shown while it
        // loads and another if loading fails.
        Picasso.with(context)
                .load(item.getProductIcon())
                .placeholder(R.drawable.mama_app)
                .error(R.drawable.meme_warn)
                .resize(DisplayUtil.dip2px(context,250),DisplayUtil.dip2px(context,250))
                .centerInside()
                .into((ImageView) helper.getView(R.id.iv_shipping_cart_item_image));
        final EditText tv_count = helper.getView(R.id.tv_shopping_item_count);
        // 根据ischeck值设置对勾是否显示
        if (item.isCheck()){
            helper.getView(R.id.iv_shipping_cart_item_check).setBackgroundResource(R.drawable.mama_cart_check);
        }else {
            helper.getView(R.id.iv_shipping_cart_item_check).setBackgroundResource(R.drawable.mama_cart_uncheck);
        }

        // getProductQuantity() must hold a plain integer string. Anything else, including null,
        // makes parseInt throw NumberFormatException during binding.
        final int count = Integer.parseInt(item.getProductQuantity());
        // Each bind resets the stored count to the item's quantity, so the buttons below start
        // from the value this row shows.
        ApplicationSharedPreferences.setCartCount(context,count,item.getItemId());

        helper.getView(R.id.tv_shopping_item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                // Counts change only on checked items. An unchecked item just gets a toast.
                if (item.isCheck()){
                    count = ApplicationSharedPreferences.getCartCount(context,item.getItemId());

                    if (decreasingCountInterface!=null){
                        // The count never drops below 1. From 3 it becomes 2, the total is
                        // recomputed and the callback fires; at 1 it stays 1 and only a toast is
                        // shown.
                        if (count>1){
                            count=count-1;
                            ApplicationSharedPreferences.setCartCount(context,count,item.getItemId());
                            // With a price of "12.50" and a new count of 2, the total becomes
                            // "25.00", because the product keeps the price's scale. A price that
                            // does not parse makes the BigDecimal constructor throw
                            // NumberFormatException.
                            item.setTotalProce(new BigDecimal(item.getPrice()).multiply(new BigDecimal(count)).toString());
                            decreasingCountInterface.DecreasingClick(count,item.getPrice(),item.getTotalProce(),item,helper.getAdapterPosition());
                        }else{
                            count=1;
                            ToastUtil.toast("对不起，数量不能为0");
                        }
                        tv_count.setText(count+"");
                    }
                }else{
                    ToastUtil.toast("亲！您尚未选中商品哦");
                }
            }
        });

        helper.getView(R.id.tv_shopping_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                if (item.isCheck()){

                    count = ApplicationSharedPreferences.getCartCount(context,item.getItemId());
                    //回调增加数量
                    if (addCountInterface!=null){
                        count = count+1;

                        // Setting the text also runs the watcher attached at the end of convert.
                        // That watcher calls editextChager when the new text differs from
                        // getProductQuantity(), and these buttons do not change
                        // getProductQuantity().
                        tv_count.setText(count+"");
                        ApplicationSharedPreferences.setCartCount(context,count,item.getItemId());
                        item.setTotalProce(new BigDecimal(item.getPrice()).multiply(new BigDecimal(count)).toString());
                        // getAdapterPosition() is read at click time, so it follows moves made
                        // since binding. It is RecyclerView.NO_POSITION (-1) while the row is
                        // being removed.
                        addCountInterface.AddOnClick(count,item.getPrice(),item.getTotalProce(),item,helper.getAdapterPosition());

                    }
                    tv_count.setText(count+"");
                }else{
                    ToastUtil.toast("亲！您尚未选中商品哦");
                }

            }
        });

        //多选的选项
        helper.getView(R.id.iv_shipping_cart_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the field's current text, which can be a typed value that was never
                // stored.
                if (deleteCartInterface!=null){
                    //回调查看是否全选
                    deleteCartInterface.DeleteOnClick(item,helper.getAdapterPosition(),tv_count.getText().toString());
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editextChagerInterface!=null){
                    if(item.isCheck()){
                        // Empty text is skipped, so clearing the field to retype reports nothing
                        // until a digit is entered.
                        if(!TextUtils.isEmpty(editable.toString())){
                            if(!editable.toString().equals(item.getProductQuantity())){//与当前数量相等时视为页面更新引起的调用，不做处理，只处理用户输入
                                LogUtils.errors("adapter=afterTextChanged");
                                editextChagerInterface.editextChager(item,helper.getAdapterPosition(),editable.toString());
                            }
                        }
                    }
                }
            }
        };
        tv_count.addTextChangedListener(watcher);
        // The next bind of this row reads this tag to remove the watcher before the text is
        // rewritten.
        tv_count.setTag(watcher);
    }

    /**
     * For specs A=B and C=D this gives "已选：A+B   C+D", and "2&times;3" becomes "2 x 3". An empty
     * list gives "". Every element must be an OrderSkuValue.
     */
    private String getDescSkuList(ShoppingCart cart) {
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<cart.getSkuValueList().size();i++){
            if(i==0){
                sb.append("已选：" + ((OrderSkuValue) cart.getSkuValueList().get(i)).getSkuTypeDesc() + "+"
                        + ((OrderSkuValue) cart.getSkuValueList().get(i)).getSkuValueDesc().replace("&times;", " x "));
            }else{
                sb.append("   " + ((OrderSkuValue) cart.getSkuValueList().get(i)).getSkuTypeDesc() + "+"
                        + ((OrderSkuValue) cart.getSkuValueList().get(i)).getSkuValueDesc().replace("&times;", " x "));
            }
        }
        return sb.toString();
    }

    /**
     * Receives the new count, the unit price, the recomputed total, the item and its adapter
     * position. The new count is already stored when this runs.
     */
    public interface AddCountInterface{
        void AddOnClick(int count,String price,String totalPrice,ShoppingCart cart,int position);
    }
    private AddCountInterface addCountInterface;
    public void setAddCountInterface(AddCountInterface addCountInterface){
        this.addCountInterface = addCountInterface;
    }
    public interface DecreasingCountInterface{
        void DecreasingClick(int count,String price,String totalPrice,ShoppingCart cart,int position);
    }
    private DecreasingCountInterface decreasingCountInterface;
    public void setDecreasingCountInterface(DecreasingCountInterface decreasingCountInterface){
        this.decreasingCountInterface =decreasingCountInterface;
    }

    /**
     * Called on every check-mark tap with the count field's text. The adapter itself never changes
     * isCheck().
     */
    public interface CheckCartInterface{
        void DeleteOnClick(ShoppingCart cart,int position,String count);
    }
    private CheckCartInterface deleteCartInterface;
    public void setCheckCartInterface(CheckCartInterface deleteCartInterface){
        this.deleteCartInterface =deleteCartInterface;
    }

    /**
     * Called only for a checked item whose non-empty typed text differs from getProductQuantity().
     */
    public interface EditextChagerInterface{
        void editextChager(ShoppingCart cart,int position,String count);
    }
    private EditextChagerInterface editextChagerInterface;
    public void setEditextChagerInterface(EditextChagerInterface editextChagerInterface){
        this.editextChagerInterface = editextChagerInterface;
    }
}
