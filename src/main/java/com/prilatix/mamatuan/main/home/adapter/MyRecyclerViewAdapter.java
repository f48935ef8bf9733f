/*
 * RecyclerView adapter for a category page. Position 0 is a banner showing the category's icon,
 * and every later position is a product cell from arrayList shifted by one. getItemViewType picks
 * banner or two-column by position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row according to the holder's class. When the adapter is attached to
 * a GridLayoutManager, it sets the banner to span 6 and products to span 3. On a six-span grid,
 * that puts the banner on its own row and two products on each row after it.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Product;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.main.home.activity.ProductDetailActivity;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.RequestCreator;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Products shown after the banner; adapter position p shows element p-1.
     */
    private ArrayList<Product> arrayList;
    private Context mContext;

    // 顶部广告
    private static final int TYPE_TYPE_TOPBANNER = 0x00010;

    // 商品列表
    private static final int TYPE_TYPE_TWO_LIE = 0x00080;

    // 三列样式
    private static final int TYPE_TYPE_SAN_LIE = 0x00040;

    // 爆款
    private static final int TYPE_TYPE_BAO_KUAN = 0x00100;
    /**
     * The category whose icon fills the banner row at position 0.
     */
    private SortProducts sortProducts;

    public MyRecyclerViewAdapter(Context context, ArrayList<Product> arrayList, SortProducts sortProducts) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.sortProducts = sortProducts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // getItemViewType returns only TOPBANNER or TWO_LIE, so the three-column and best-seller
        // branches, which would leave viewHolder null, are never reached.
        if (TYPE_TYPE_TOPBANNER == viewType) {
            view = layoutInflater.inflate(R.layout.recyclerview_home_shouye_topbanner_holder, viewGroup, false);
            viewHolder = new TopBannerViewHolder(view);
        } else if (TYPE_TYPE_SAN_LIE == viewType) {

        } else if (TYPE_TYPE_BAO_KUAN == viewType) {

        } else if (TYPE_TYPE_TWO_LIE == viewType) {
            view = layoutInflater.inflate(R.layout.recyclerview_home_shouye_twolie_holder, viewGroup, false);
            viewHolder = new TwoLieViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TopBannerViewHolder) {
            Picasso picasso = Picasso.with(mContext);
            // The icon is loaded at screen width by half the screen width. NO_CACHE and NO_STORE
            // make Picasso skip reading from and writing to its memory cache, so each bind fetches
            // the image again.
            RequestCreator requestCreator = picasso.load(sortProducts.getIcon())
                    .resize(DisplayUtil.getCreenWidth(MainApplication.context), DisplayUtil.getCreenWidth(MainApplication.context) / 2)
                    .centerInside()
                    .placeholder(R.drawable.mama_app)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            TopBannerViewHolder topBannerViewHolder = (TopBannerViewHolder) viewHolder;
            requestCreator.into(topBannerViewHolder.imageView);

            topBannerViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (viewHolder instanceof MiaSaViewHolder) {

        } else if (viewHolder instanceof SanLieViewHolder) {

        } else if (viewHolder instanceof BaoKuanViewHolder) {

        } else if (viewHolder instanceof TwoLieViewHolder) {
            Picasso picasso = Picasso.with(mContext);
            // Subtracts one because position 0 is the banner: adapter position 1 shows
            // arrayList.get(0), and the last position shows the last product.
            RequestCreator requestCreator = picasso.load(arrayList.get(position - 1).getImgUrl())
                    .resize(DisplayUtil.getCreenWidth(MainApplication.context) / 2, DisplayUtil.getCreenWidth(MainApplication.context) / 2)
                    .centerInside()
                    .placeholder(R.drawable.mama_app)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            TwoLieViewHolder twoLieViewHolder = (TwoLieViewHolder) viewHolder;
            requestCreator.into(twoLieViewHolder.imageView1);
            twoLieViewHolder.product_name.setText(arrayList.get(position - 1).getProductName());
            // position is captured when the row is bound, so the click opens the detail screen for
            // the product at that bind-time index.
            twoLieViewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.gotoProductDetailActivity(mContext, arrayList.get(position - 1).getProductId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the banner, so an empty product list still shows the banner row.
        return arrayList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Span sizes are set only when the layout manager is a GridLayoutManager; any other
            // manager keeps its own layout.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case TYPE_TYPE_TOPBANNER:
                            return 6;
                        case TYPE_TYPE_TWO_LIE:
                            return 3;
                        default:
                            return 3;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the banner, and every other position is a two-column product cell.
        if (0 == position) {
            return TYPE_TYPE_TOPBANNER;
        } else {
            return TYPE_TYPE_TWO_LIE;
        }
    }


    /**
     * Bannner
     */
    class TopBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public TopBannerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_shouye);
        }
    }

    /**
     * 秒杀
     */
    class MiaSaViewHolder extends RecyclerView.ViewHolder {
        public MiaSaViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 三列
     */
    class SanLieViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SanLieViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_sort_item_product_image);
        }
    }

    /**
     * 爆款
     */
    class BaoKuanViewHolder extends RecyclerView.ViewHolder {
        public BaoKuanViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 两列
     */
    class TwoLieViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound to the product image view, and loaded at half the screen width square in
         * onBindViewHolder.
         */
        ImageView imageView1;
        TextView product_name;

        public TwoLieViewHolder(View itemView) {
            super(itemView);
            imageView1 = (ImageView) itemView.findViewById(R.id.iv_sort_item_product_image);
            product_name = (TextView) itemView.findViewById(R.id.tv_sort_item_product_name);
        }
    }
}
