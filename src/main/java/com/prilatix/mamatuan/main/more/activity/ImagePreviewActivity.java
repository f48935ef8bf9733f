/*
 * Shows one image, whose URL comes from the launch intent, scaled to fit the screen below a 41 dp
 * strip. initViews reads the URL and finds the image view, and initData hands both to Picasso.
 * Only the title's left view responds to taps, and it closes the screen.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.utils.DisplayUtil;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity {

	private ImageView imageView;
	private String url;
	@Override
	public int getRootLayoutId() {
		return R.layout.activity_image_preview;
	}

	@Override
	public void initViews() {
		url = getIntent().getExtras().getString("url");
		hintTitleView(R.color.transparent);
		imageView = (ImageView) findView(R.id.iv_imag);
	}

	@Override
	public void viewOnClick(View v) {
		switch(v.getId()){
			case R.id.id_linearlayout_title_left:
				finish();
				break;

		}
	}

	@Override
	public void initData() {
		// An empty or missing URL starts no load, so not even the placeholder is shown.
		if(!TextUtils.isEmpty(url)){
			// The target size is the full screen width by the screen height minus 41 dp, and
			// centerInside keeps the aspect ratio within that box. For example, a 1080x1920 px
			// screen at 3x density gives 1080x1797. The two memory policies stop Picasso from both
			// reading and writing its memory cache for this image.
			Picasso.with(this)
					.load(url)
					.resize(DisplayUtil.getCreenWidth(this), DisplayUtil.getCreenHeight(this) - DisplayUtil.dip2px(this,41))
					.centerInside()
					.placeholder(R.drawable.mama_app)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.into(imageView);
		}
	}

	@Override
	public void initListener() {
		findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
	}

	/**
	 * Nothing is registered here, and actionPerformed ignores every event.
	 */
	@Override
	public void initEventListener() {

	}

	@Override
	public void actionPerformed(ActionEvent event) {

	}

	/**
	 * 跳转到activity
	 */
	public static void gotoImagePreviewActivity(Context context,String url) {
		Intent intent = new Intent(context, ImagePreviewActivity.class);
		intent.putExtra("url",url);
		context.startActivity(intent);
	}

}
