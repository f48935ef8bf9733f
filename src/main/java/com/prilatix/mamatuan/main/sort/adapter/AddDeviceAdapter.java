/*
 * Shows a column of SortProducts titles where one row is selected at a time. The constructor
 * builds isClicks with one flag per item and sets only index 0. onBindViewHolder paints each row
 * from its flag: a set flag gives a white background with orangered text, and a clear flag gives
 * R.color.qian with darkgray text. A click on an unselected row moves the single true flag to that
 * row, redraws every row through notifyDataSetChanged, then reports the row to the
 * OnItemClickListener. The listener must be set before rows are bound, because click handlers are
 * attached only while it is non-null.
 */
package com.prilatix.mamatuan.main.sort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceAdapter extends RecyclerView.Adapter<AddDeviceAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SortProducts> mDatas;
    /**
     * Holds the item most recently bound; every bind overwrites it, and it is read only inside
     * onBindViewHolder.
     */
    private SortProducts addDevice;
    private Context context;
    /**
     * Selection flags that match mDatas by index. They are sized once from the constructor's list,
     * and each click leaves exactly one entry true.
     */
    private List<Boolean> isClicks;


    public AddDeviceAdapter(Context context, List<SortProducts> datas_model) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datas_model;
        isClicks = new ArrayList<>();
        this.context = context;
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    public void setDatas(List<SortProducts> datas_model) {
        this.mDatas = datas_model;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, LinearLayout linearLayout, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public AddDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        View view = mInflater.inflate(
                R.layout.recyclerview_sort_left_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ll_item_sort_lefe = (LinearLayout) view.findViewById(R.id.ll_item_sort_lefe);
        viewHolder.tv_tabsTitle = (TextView) view.findViewById(R.id.tv_sort_item_tabs_titles);
        return viewHolder;
    }


    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        addDevice = mDatas.get(position);
        LogUtils.errors("sortLifeTitle=" + addDevice.getTypeDescpt());
        viewHolder.tv_tabsTitle.setText(addDevice.getTypeDescpt());

        if (isClicks.get(position)) {
            viewHolder.ll_item_sort_lefe.setBackgroundResource(R.color.white);
            viewHolder.tv_tabsTitle.setTextColor(context.getResources().getColor(R.color.orangered));
        } else {
            viewHolder.ll_item_sort_lefe.setBackgroundResource(R.color.qian);
            viewHolder.tv_tabsTitle.setTextColor(context.getResources().getColor(R.color.darkgray));
        }

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected does nothing and does not call the
                    // listener. Example with three rows: flags [true, false, false] and a click on
                    // row 2 give [false, false, true], then all rows rebind and onItemClick
                    // receives position 2.
                    if (!isClicks.get(position)) {
                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }
                        isClicks.set(position, true);
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(viewHolder.itemView, viewHolder.ll_item_sort_lefe, position);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item_sort_lefe;
        TextView tv_tabsTitle;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
