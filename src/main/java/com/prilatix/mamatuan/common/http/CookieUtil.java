/*
 * Stores a cookie string in application shared preferences, copies it onto outgoing OkHttp
 * requests as a header, and clears it together with the WebView's session cookies; every public
 * method uses the application-wide context from MainApplication.
 */
package com.prilatix.mamatuan.common.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.LogUtils;

import okhttp3.Request;

/**
 * COOKIE的工具类
 */
public class CookieUtil {
	/**
	 * 保存cookie
	 * 
	 * @param cookies
	 */
	public static void setCookies(String cookies) {
		ApplicationSharedPreferences.setCookies(MainApplication.context, cookies);
	}

	/**
	 * 获取保存的cookie
	 * 
	 * @param context
	 */

	private static String getCookies(Context context) {

		return ApplicationSharedPreferences.getCookies(context);
	}

	/*
	 * 同时清除WebView的Cookie 同步
	 */
	private static void clearWebViewCookie(Context context) {
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
		cookieSyncManager.startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		// Removes only session cookies, those without an expiry, so persistent WebView cookies
		// stay in place.
		cookieManager.removeSessionCookie();
	}

	/*
	 * 清除保存的Cookie及WebView的Cookie
	 */
	public static void clearCookie() {
		// An empty string, not null, is stored, which setHttpURLConnectionCookie treats as no
		// cookie and so adds no header.
		setCookies("");
		clearWebViewCookie(MainApplication.context);
	}

	public static void setHttpURLConnectionCookie(Request.Builder request) {
		String cookies = getCookies(MainApplication.context);
		if (!TextUtils.isEmpty(cookies)) {
			LogUtils.errors("cookies set");
			request.addHeader("cookies", cookies);
		}

	}

}
