package com.prilatix.mamatuan.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilatix.mamatuan.common.environment.MainApplication;

/**
 * 轻提示: shows a short toast, posted to the main thread when called from another thread.
 */
public class ToastUtil {

	/**
	 * Uses the application context; a null or empty message shows nothing.
	 */
	public static void toast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		toast(MainApplication.context, msg);
	}

	/**
	 * A null message shows nothing.
	 */
	public static void toast(final Context context, final String msg) {
		if (msg == null || context == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
