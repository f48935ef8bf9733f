/*
 * Static accessors over one private SharedPreferences file. Each getter returns a default when the
 * key is missing (true, null or 0), and each setter writes with apply. Per-namespace and per-item
 * keys append the argument to a prefix, so userName_ plus login gives userName_login.
 */
package com.prilatix.mamatuan.common.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilatix.mamatuan.common.environment.MainApplication;

/**
 * 应用设置存储: values in the SharedPreferences file "application". User name, password and type
 * are kept per namespace (such as "login"), cart counts per cart item id.
 */
public class ApplicationSharedPreferences {

	private static final String PREFS_NAME = "application";
	private static final String IS_FIRST_RUN = "isFirstRun";
	private static final String USER_NAME = "userName_";
	private static final String USER_PASSWORD = "userPassword_";
	private static final String USER_TYPE = "userType_";
	private static final String COOKIES = "cookies";
	private static final String CART_COUNT = "cartCount_";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * True until setIsFirstRun(false) has been stored.
	 */
	public static boolean getIsFirstRun(Context context) {
		return getPrefs(context).getBoolean(IS_FIRST_RUN, true);
	}

	/**
	 * Uses MainApplication.context, so it only works after MainApplication.onCreate has run; the
	 * other methods take a context.
	 */
	public static void setIsFirstRun(boolean isFirstRun) {
		getPrefs(MainApplication.context).edit().putBoolean(IS_FIRST_RUN, isFirstRun).apply();
	}

	public static String getUserName(Context context, String type) {
		// A null type still builds a key, userName_null, which every caller passing null then
		// shares.
		return getPrefs(context).getString(USER_NAME + type, null);
	}

	public static void setUserName(Context context, String userName, String type) {
		getPrefs(context).edit().putString(USER_NAME + type, userName).apply();
	}

	public static String getUserPassword(Context context, String type) {
		return getPrefs(context).getString(USER_PASSWORD + type, null);
	}

	public static void setUserPassword(Context context, String password, String type) {
		getPrefs(context).edit().putString(USER_PASSWORD + type, password).apply();
	}

	public static String getUserType(Context context, String type) {
		return getPrefs(context).getString(USER_TYPE + type, null);
	}

	public static void setUserType(Context context, String userType, String type) {
		getPrefs(context).edit().putString(USER_TYPE + type, userType).apply();
	}

	public static String getCookies(Context context) {
		return getPrefs(context).getString(COOKIES, null);
	}

	public static void setCookies(Context context, String cookies) {
		getPrefs(context).edit().putString(COOKIES, cookies).apply();
	}

	public static int getCartCount(Context context, String itemId) {
		// An item never set reads as 0; item 42 uses the key cartCount_42.
		return getPrefs(context).getInt(CART_COUNT + itemId, 0);
	}

	public static void setCartCount(Context context, int count, String itemId) {
		// apply returns before the write reaches disk, but later reads in this process already see
		// the new value.
		getPrefs(context).edit().putInt(CART_COUNT + itemId, count).apply();
	}
}
