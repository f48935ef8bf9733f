/*
 * Binds each Product to a grid cell by setting its name text and loading its image URL with
 * Picasso into the cell's image view.
 */
package com.prilatix.mamatuan.main.sort.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.utils.DisplayUtil;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class PageContentAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public PageContentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_sort_item_product_name, item.getProductName());
        // Both target dimensions are (screen width minus 80 dp in pixels) / 2, which makes a
        // square. For example, a 1080 px screen where dip2px gives 240 for 80 dp yields (1080 -
        // 240) / 2 = 420, so 420 x 420, and centerInside fits the image within it. meme_warn shows
        // while loading and on failure.
        Picasso.with(MainApplication.context)
                .load(item.getImgUrl())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize((DisplayUtil.getCreenWidth(MainApplication.context)
                        - DisplayUtil.dip2px(MainApplication.context, 80)) / 2,
                        (DisplayUtil.getCreenWidth(MainApplication.context)
                                - DisplayUtil.dip2px(MainApplication.context, 80)) / 2)
                .centerInside()
                .into((ImageView) helper.getView(R.id.iv_sort_item_product_image));
    }
}
