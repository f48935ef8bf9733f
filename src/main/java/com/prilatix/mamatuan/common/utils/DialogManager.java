package com.prilatix.mamatuan.common.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 通用对话框
 */
public class DialogManager {

	private Context context;

	public DialogManager(Context context) {
		this.context = context;
	}

	/**
	 * Shows a dialog whose window holds the given layout, so callers can find its views at once.
	 */
	public AlertDialog createCommonDialog(int layoutRes) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(layoutRes);
		return dialog;
	}
}
