/*
 * Converts dp to pixels and reads the screen size from the display metrics.
 */
package com.prilatix.mamatuan.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds instead of truncating: 3 dp at density 1.5 is 4.5, which becomes 5,
		// where plain truncation would give 4.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getCreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getCreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
