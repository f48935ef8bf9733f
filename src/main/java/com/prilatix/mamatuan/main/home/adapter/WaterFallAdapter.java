/*
 * RecyclerView adapter with one view type. It fills an items_recycler_waterfall cell for each
 * product with the product name and the image from getPicUrl, and the item count equals the size
 * of the list. Views are inflated with the parent's context. Images load through the context
 * passed in the constructor, with the same drawable shown while loading and on failure.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Product;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class WaterFallAdapter extends RecyclerView.Adapter<WaterFallAdapter.WaterFallView> {
    private List<Product> products;
    private Context context;
    public WaterFallAdapter(Context context,List<Product>products){
        this.products = products;
        this.context = context;
    }

    @Override
    public WaterFallView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_recycler_waterfall,parent,false);
        return new WaterFallView(view);
    }

    @Override
    public void onBindViewHolder(WaterFallView holder, int position) {
        holder.productName.setText(products.get(position).getProductName());
        // Fits the image inside an 800 by 600 pixel box without changing its aspect ratio.
        Picasso.with(context).load(products.get(position).getPicUrl())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn)
                .resize(800,600)
                .centerInside()
                .into(holder.productImage);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Static nested class, so a holder keeps no reference to its adapter.
     */
    public static class WaterFallView extends RecyclerView.ViewHolder{
        ImageView productImage;
        TextView productName;
        ImageView addProduct;
        TextView productAmout;

        public WaterFallView(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_home_item_product_image);
            productName = (TextView) view.findViewById(R.id.tv_home_item_product_name);
            productAmout = (TextView) view.findViewById(R.id.tv_home_item_product_amount);
        }
    }
}
