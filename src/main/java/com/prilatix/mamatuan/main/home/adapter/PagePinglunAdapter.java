/*
 * BaseQuickAdapter for product comments. Each row shows the commenter's nickname, the date, the
 * comment text and the SKU description. The user's avatar is loaded at 150 by 150 pixels, centred
 * inside, with the same drawable shown while loading and on failure.
 */
package com.prilatix.mamatuan.main.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.Comment;
import com.prilatix.mamatuan.common.environment.MainApplication;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class PagePinglunAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public PagePinglunAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_pinglun_name, item.getNickName());
        helper.setText(R.id.tv_pinglun_date, item.getCreateDate());
        helper.setText(R.id.tv_pinglun_content, item.getComment());
        helper.setText(R.id.tv_pinglun_specification, item.getProductSkuDescpt());
        Picasso.with(MainApplication.context)
                .load(item.getUserAvatar())
                .placeholder(R.drawable.meme_warn)
                .error(R.drawable.meme_warn).resize(150, 150)
                .centerInside()
                .into((ImageView) helper.getView(R.id.view_pinglun_circleimageview));
    }
}
