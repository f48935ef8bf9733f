/*
 * BaseQuickAdapter for Product rows: for each row it writes the product name and loads the product
 * image through Picasso, using the same placeholder drawable while loading and on failure.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.utils.DisplayUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class HomeProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    public HomeProductAdapter(@LayoutRes int layoutResId, @Nullable List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_home_item_product_name, item.getProductName());
        // The target size is half the screen width less a small margin: 6dp off the width and 8dp
        // off the height, each halved with integer division. For example, a 1080px screen at 3x
        // density gives (1080-18)/2=531 by (1080-24)/2=528.
        Picasso.with(MainApplication.context).load(item.getImgUrl())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize((DisplayUtil.getCreenWidth(MainApplication.context) - DisplayUtil.dip2px(MainApplication.context, 6)) / 2,
                        (DisplayUtil.getCreenWidth(MainApplication.context) - DisplayUtil.dip2px(MainApplication.context, 8)) / 2)
                .centerInside()
                .into((ImageView) helper.getView(R.id.iv_home_item_product_image));
    }
}
