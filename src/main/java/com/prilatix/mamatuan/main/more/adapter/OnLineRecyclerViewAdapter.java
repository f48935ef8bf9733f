/*
 * Shows LeaveInfo messages as a chat. getItemViewType picks the "mine" layout when the sender is
 * "1", and the "other" layout for any other sender. onCreateViewHolder inflates the layout for
 * that type. onBindViewHolder fills sent rows with avatar, time, and either text or an image;
 * received rows get only text and time. Under a GridLayoutManager every row is given a span size
 * of 6.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.bean.LeaveInfo;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.main.more.activity.ImagePreviewActivity;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.RequestCreator;

import java.util.ArrayList;

public class OnLineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The two view type codes only need to differ; getItemViewType returns exactly one of them.
     */
    private static final int TYPE_TYPE_SEND = 0x0010;
    private static final int TYPE_TYPE_RECEND = 0x0040;
    private ArrayList<LeaveInfo> arrayList;

    public OnLineRecyclerViewAdapter(Context context, ArrayList<LeaveInfo> beans) {
        this.mContext = context;
        this.arrayList = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // This stays null only for a view type other than the two codes, which getItemViewType
        // never produces.
        RecyclerView.ViewHolder viewHolder = null;
        //根据不同的类型来加载不同的布局
        if (TYPE_TYPE_SEND == viewType) {
            View view = inflater.inflate(R.layout.zf_chat_mine_text_message_item, parent, false);
            viewHolder = new SendViewHolder(view);
        } else if(TYPE_TYPE_RECEND == viewType){
            View view = inflater.inflate(R.layout.zf_chat_other_text_message_item, parent, false);
            viewHolder = new ReceverViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SendViewHolder) {
            // The avatar is 40dp square. NO_CACHE and NO_STORE make Picasso skip the memory cache
            // on read and keep nothing in it afterwards.
            RequestCreator creator = Picasso.with(mContext).load(arrayList.get(position).getHeadImg())
                    .resize(DisplayUtil.dip2px(MainApplication.context, 40), DisplayUtil.dip2px(MainApplication.context, 40))
                    .centerInside().placeholder(R.drawable.mama_app).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

            SendViewHolder sendViewHolder = (SendViewHolder) holder;
            creator.into(sendViewHolder.iv_head);
            LogUtils.errors("getHeadImg="+arrayList.get(position).getHeadImg());
            sendViewHolder.tv_time.setText(arrayList.get(position).getCreateDate());
            // A contentType of "2" means content holds an image address, which is shown at up to
            // 200x300dp. Any other value shows content as text.
            if ("2".equals(arrayList.get(position).getContentType())) {
                sendViewHolder.tv_content.setVisibility(View.GONE);
                sendViewHolder.iv_content_img.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(arrayList.get(position).getContent())
                        .resize(DisplayUtil.dip2px(MainApplication.context, 200), DisplayUtil.dip2px(MainApplication.context, 300))
                        .centerInside().placeholder(R.drawable.mama_app).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(sendViewHolder.iv_content_img);
            } else {
                    sendViewHolder.tv_content.setVisibility(View.VISIBLE);
                    sendViewHolder.iv_content_img.setVisibility(View.GONE);
                    sendViewHolder.tv_content.setText(arrayList.get(position).getContent());
                }
            //图片预览
            sendViewHolder.iv_content_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewActivity.gotoImagePreviewActivity(mContext,arrayList.get(position).getContent());
                }
            });
        } else if(holder instanceof ReceverViewHolder) {
            ReceverViewHolder  receverViewHolder = (ReceverViewHolder) holder;
            // Received rows ignore contentType, so any content, an image address included, is
            // shown as text.
            receverViewHolder.tv_content1.setText(arrayList.get(position).getContent());
            receverViewHolder.tv_time1.setText(arrayList.get(position).getCreateDate());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any sender other than "1", null included, renders as a received message.
        if ("1".equals(arrayList.get(position).getSender())) {
            return TYPE_TYPE_SEND;
        } else {
            return TYPE_TYPE_RECEND;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //如果是GridLayoutManager
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Every type, and the default, returns 6, so each message takes 6 spans of the
                    // grid.
                    int type = getItemViewType(i);
                    switch (type) {
                        case TYPE_TYPE_SEND:
                            return 6;
                        case TYPE_TYPE_RECEND:
                            return 6;
                        default:
                            return 6;
                    }
                }
            });

        }
    }


    class SendViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_content;
        ImageView iv_head;
        ImageView iv_content_img;

        public SendViewHolder(View itemView) {
            super(itemView);
            // Both layouts use the ids datetime and textView2, so the two holders look up the same
            // names in different layouts.
            tv_time = (TextView) itemView.findViewById(R.id.datetime);
            tv_content = (TextView) itemView.findViewById(R.id.textView2);
            iv_head = (ImageView) itemView.findViewById(R.id.icon);
            iv_content_img = (ImageView) itemView.findViewById(R.id.iv_content_img);
        }

    }

    class ReceverViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time1;
        TextView tv_content1;

        public ReceverViewHolder(View itemView) {
            super(itemView);
            tv_time1 = (TextView) itemView.findViewById(R.id.datetime);
            tv_content1 = (TextView) itemView.findViewById(R.id.textView2);

        }
    }


}
