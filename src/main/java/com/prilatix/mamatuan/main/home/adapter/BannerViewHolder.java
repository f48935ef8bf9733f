/*
 * Holder for an MZBanner slide that shows one image URL. createView inflates banner_item and keeps
 * its ImageView, and onBind loads the URL into that view, so onBind needs createView to have run
 * on the same holder.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class BannerViewHolder implements MZViewHolder<String> {
    private ImageView mImageView;
    private ArrayList<String> arrayList;
    private Context mContext;

    public BannerViewHolder(Context context, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);

        mImageView = (ImageView) view.findViewById(R.id.iv_banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // The image is resized to a square with sides of the screen width and centred inside it,
        // with a placeholder shown while loading.
        Picasso.with(mContext).load(data).resize(DisplayUtil.getCreenWidth(context), DisplayUtil.getCreenWidth(context)).centerInside().placeholder(R.drawable.meme_warn).into(mImageView);
    }
}
