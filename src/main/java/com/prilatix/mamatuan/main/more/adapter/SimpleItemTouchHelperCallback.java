package com.prilatix.mamatuan.main.more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the picked pictures be reordered by long-press dragging. Each move goes to the adapter and
 * to the list of picked images, so the order shown is the order uploaded. The add cell stays put.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ImagePickerAdapter mAdapter;
    private ArrayList<ImageItem> mData;

    public SimpleItemTouchHelperCallback(Context context, ImagePickerAdapter adapter, ArrayList<ImageItem> data) {
        mAdapter = adapter;
        mData = data;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Positions past the picked images hold the add cell, which is not dragged.
        if (viewHolder.getAdapterPosition() >= mData.size()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The adapter never swaps its last position; the picked list follows the same rule.
        int last = mAdapter.getItemCount() - 1;
        if (from == last || to == last) {
            return false;
        }
        Collections.swap(mData, from, to);
        mAdapter.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
        }
        mAdapter.onItemDissmiss(position);
    }
}
