/*
 * Backs a RecyclerView of chosen images, with an optional trailing "add" cell. setImages copies
 * the list and appends an empty ImageItem while there are fewer than maxImgCount pictures,
 * recording that in isAdded. getImages strips that cell again, so callers only see real pictures.
 * The onItemMove and onItemDissmiss callbacks reorder and remove entries without disturbing the
 * add cell. Clicks report a picture's position, or -1 for the add cell.
 */
package com.prilatix.mamatuan.main.more.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.prilatix.mamatuan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> implements ItemTouchHelperAdapter {
	private LayoutInflater mInflater;
	private List<ImageItem> mData;
	private Context mContext;
	/**
	 * The cap on real pictures. With 9 and three pictures, mData holds 4 items, the last being the
	 * add cell.
	 */
	private int maxImgCount;
	private OnRecyclerViewItemClickListener listener;

	/**
	 * 长按图片的放大倍数
	 */
	private static final float AMP_FACTOR = 1.2f;
	/**
	 * WindowManager是一个接口，它继承了ViewManager接口，用来实现管理View的添加，删除，更新。而Window类是一个抽象类
	 */
	private WindowManager windowManager;
	/**
	 * 拖拽后的图片
	 */
	private ImageView dragImageView;
	/**
	 * 拖拽图片的参数
	 */
	private WindowManager.LayoutParams dragImageViewParams;
	/**
	 * 长按开始时的下标
	 */
	private int preDraggedOverPositon = -1;
	/**
	 * 是否正在拖拽
	 */
	private boolean isViewOnDrag = false;
	/**
	 * 图片拖拽时，根据触摸点设置图片在屏幕上显示的位置
	 */
	private int downRawX;
	private int downRawY;

	private static final int DRAG_IMG_SHOW = 1;
	private static final int DRAG_IMG_NOT_SHOW = 0;
	/**
	 * 列表末尾是否添加了“添加图片”项
	 */
	private boolean isAdded;


	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		//限制item的位置
		if (fromPosition != mData.size() - 1 && toPosition != mData.size() - 1) {
			Collections.swap(mData, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
		}
	}

	/**
	 * The add cell itself is not removed, and removing a picture from a full grid brings it back.
	 */
	@Override
	public void onItemDissmiss(int position) {
		if (isAdded && position == mData.size() - 1) {
			return;
		}
		// Removal is followed by a rebuild. For example, with max 3 and a full grid of 3 (isAdded
		// false), removing one leaves 2. getImages returns mData itself, and setImages copies it
		// and appends the add cell because 2 < 3.
		mData.remove(position);
		notifyItemRemoved(position);
		setImages(getImages());
	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.listener = listener;
	}

	public void setImages(List<ImageItem> data) {
		// Copying keeps later add and remove calls off the caller's list. getItemCount then counts
		// only real pictures, since the add cell is not appended yet.
		this.mData = new ArrayList<>(data);
		if (getItemCount() < maxImgCount) {
			mData.add(new ImageItem());
			isAdded = true;
		} else {
			isAdded = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * When there is no add cell, this returns the live internal list rather than a copy, so a
	 * caller's changes reach the adapter directly.
	 */
	public List<ImageItem> getImages() {
		if (isAdded) {
			return new ArrayList<>(mData.subList(0, mData.size() - 1));
		} else {
			return mData;
		}
	}

	/**
	 * The context must be an Activity, because bind casts mContext to Activity for the image
	 * loader.
	 */
	public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
		this.mContext = context;
		this.maxImgCount = maxImgCount;
		mInflater = LayoutInflater.from(context);
		setImages(data);
	}

	@Override
	public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image,
				parent, false));
	}

	@Override
	public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
		holder.bind(position);
	}




	@Override
	public int getItemCount() {
		return mData.size();
	}

	public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView iv_img;
		/**
		 * Holds -1 for the add cell, so the click listener can tell "add" apart from a real
		 * picture index.
		 */
		private int clickPosition;

		public SelectedPicViewHolder(View itemView) {
			super(itemView);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
		}

		public void bind(int clickPosition) {
			// The holder is set as the click handler on every bind; the position it reports is the
			// clickPosition stored by that bind.
			itemView.setOnClickListener(this);
			ImageItem item = mData.get(clickPosition);
			if (isAdded && clickPosition == getItemCount() - 1) {
				iv_img.setImageResource(R.drawable.selector_image_add);
				this.clickPosition = -1;
			} else {
				// Real pictures are loaded from item.path at 100x100 through the image loader
				// configured on the ImagePicker singleton.
				ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 100, 100); //显示图片
				this.clickPosition = clickPosition;
			}
		}

		@Override
		public void onClick(View v) {
			// Clicks are dropped while no listener is set.
			if (listener != null)
				listener.onItemClick(v, clickPosition);
		}
	}
	private AdapterView.OnItemLongClickListener onLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {

			preDraggedOverPositon = position;
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(true);
			Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());

			// 准备好屏幕上显示的放大图片
			dragImageViewParams.gravity = Gravity.TOP | Gravity.LEFT;
			dragImageViewParams.width = (int) (AMP_FACTOR * bm.getWidth());
			dragImageViewParams.height = (int) (AMP_FACTOR * bm.getHeight());
			dragImageViewParams.x = downRawX - dragImageViewParams.width / 2;
			dragImageViewParams.y = downRawY - dragImageViewParams.height / 2;
			dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			dragImageViewParams.format = PixelFormat.TRANSLUCENT;
			dragImageViewParams.windowAnimations = 0;

			// 将要拖拽的图片显示出来
			if (Integer.valueOf(dragImageView.getTag().toString()) == DRAG_IMG_SHOW) {
				windowManager.removeView(dragImageView);
				dragImageView.setTag(DRAG_IMG_NOT_SHOW);
			}
			dragImageView.setImageBitmap(bm);
			windowManager.addView(dragImageView, dragImageViewParams);
			dragImageView.setTag(DRAG_IMG_SHOW);

			isViewOnDrag = true;
			return false;
		}
	};
}
