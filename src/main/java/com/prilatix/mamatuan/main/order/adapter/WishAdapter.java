/*
 * Binds each ShoppingCart entry into a list row showing the product name, the joined SKU
 * description, the price with a ¥ prefix, the quantity and an image. getDescSkuList builds the SKU
 * line from the entry's SKU value list, and convert fills each view of the recycled row from the
 * item.
 */
package com.prilatix.mamatuan.main.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.ShoppingCart;
import com.prilatix.mamatuan.common.utils.DisplayUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class WishAdapter extends BaseQuickAdapter<ShoppingCart,BaseViewHolder> {

    private static final int SUBTRACT_FINISH_EVENT =  0x20;
    private static final int ADD_FINISH_EVENT =  0x10;

    private Context context;

    public WishAdapter(Context context, int layoutResId, List<ShoppingCart> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        helper.setText(R.id.iv_shipping_cart_item_name,item.getProductName());
        //sku
        helper.setText(R.id.iv_shipping_cart_item_guige,getDescSkuList(item));
        helper.setText(R.id.iv_shipping_cart_item_price,"¥ "+item.getPrice());
        helper.setText(R.id.tv_shopping_item_count,item.getProductQuantity());

        // Unlike the order list adapter, this uses Picasso's default memory caching. Images are
        // resized to 250dp and scaled to fit inside those bounds.
        Picasso.with(context)
                .load(item.getProductIcon())
                .placeholder(R.drawable.mama_app)
                .error(R.drawable.meme_warn)
                .resize(DisplayUtil.dip2px(context,250),DisplayUtil.dip2px(context,250))
                .centerInside()
                .into(((ImageView)helper.getView(R.id.iv_shipping_cart_item_image)));

    }

    /**
     * Joins SKU pairs as type+value. Entries after the first are separated by three spaces, and
     * "&times;" becomes " x ". Pairs (颜色, 红) and (尺寸, 2&times;3) give "已选：颜色+红   尺寸+2 x 3". An
     * empty list gives "".
     */
    private String getDescSkuList(ShoppingCart item){
        StringBuffer sb = new StringBuffer();
        // Every entry is joined with the same type+value pattern; only the first also gets the 已选：
        // prefix, and the later ones get a three-space separator.
        for(int i = 0; i < item.getSkuValueList().size(); i++){
            if(i == 0){
                sb.append("已选："+item.getSkuValueList().get(i).getSkuTypeDesc()+"+"+item.getSkuValueList().get(i).getSkuValueDesc().replace("&times;"," x "));
            } else {
                sb.append("   "+item.getSkuValueList().get(i).getSkuTypeDesc()+"+"+item.getSkuValueList().get(i).getSkuValueDesc().replace("&times;"," x "));
            }
        }
        return sb.toString();
    }
}
