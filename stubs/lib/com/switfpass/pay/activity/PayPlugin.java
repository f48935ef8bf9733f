/*
 * Stand-in for the SwiftPass payment SDK (com.switfpass.pay.activity.PayPlugin). The payment service
 * is not rebuilt: this stand-in always answers unpaid. It opens no pay page, takes no money and
 * never reports a payment as done.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show();
	}
}
