/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.ui.ImagePreviewDelActivity): shows the
 * images passed in ImagePicker.EXTRA_IMAGE_ITEMS one at a time, starting at
 * ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, lets the user delete them, and on leaving hands the
 * remaining list back with result code ImagePicker.RESULT_CODE_BACK under EXTRA_IMAGE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

	private ArrayList<ImageItem> images;
	private int current;
	private TextView tv_count;
	private ImageView iv_image;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
		if (images == null) {
			images = new ArrayList<>();
		}
		current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		tv_count = new TextView(this);
		tv_count.setGravity(Gravity.CENTER);
		bar.addView(button("返回", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}));
		bar.addView(tv_count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		// Deletes at once, unlike ImagePicker, which first asks in a dialog whether to delete the
		// photo.
		bar.addView(button("删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!images.isEmpty()) {
					images.remove(current);
				}
				if (images.isEmpty()) {
					onBackPressed();
				} else {
					show(Math.min(current, images.size() - 1));
				}
			}
		}));
		root.addView(bar);
		iv_image = new ImageView(this);
		root.addView(iv_image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout nav = new LinearLayout(this);
		// Images are changed with these two buttons, where ImagePicker swipes through them in a
		// ViewPager.
		nav.addView(button("上一张", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(current - 1);
			}
		}), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		nav.addView(button("下一张", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(current + 1);
			}
		}), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(nav);
		setContentView(root);
		show(current);
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** Shows the image at position, kept inside the list. */
	private void show(int position) {
		if (images.isEmpty()) {
			tv_count.setText("0/0");
			return;
		}
		current = Math.max(0, Math.min(position, images.size() - 1));
		tv_count.setText((current + 1) + "/" + images.size());
		ImagePicker.getInstance().getImageLoader().displayImagePreview(this, images.get(current).path, iv_image,
				getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
	}

	@Override
	public void onBackPressed() {
		setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
		super.onBackPressed();
	}
}
