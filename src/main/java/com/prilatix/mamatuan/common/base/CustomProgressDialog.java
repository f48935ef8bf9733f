/*
 * Shows a non-dismissable-by-outside-touch dialog that plays a frame animation above a message,
 * with all setup done in the constructor.
 */
package com.prilatix.mamatuan.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.mamatuan.R;

/**
 * 加载中对话框: the given frame animation, started, above the message.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme, String message, int animRes) {
		super(context, theme);
		// The layout must be set first, because findViewById finds no views until there is
		// content.
		setContentView(R.layout.custom_progress_dialog);
		setCanceledOnTouchOutside(false);
		ImageView imageView = (ImageView) findViewById(R.id.iv_custom_progress);
		// animRes must be an animation-list drawable, since the drawable is cast to
		// AnimationDrawable right after; any other kind throws ClassCastException.
		imageView.setImageResource(animRes);
		((TextView) findViewById(R.id.tv_custom_progress_message)).setText(message);
		((AnimationDrawable) imageView.getDrawable()).start();
	}
}
