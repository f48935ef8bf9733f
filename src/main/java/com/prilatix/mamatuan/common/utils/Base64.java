package com.prilatix.mamatuan.common.utils;

/**
 * Base64 for the payment signing, on top of android.util.Base64.
 */
public class Base64 {

	/**
	 * Line breaks and other white space in str are skipped.
	 */
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
