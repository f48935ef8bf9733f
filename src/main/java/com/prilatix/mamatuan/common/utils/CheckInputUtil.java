package com.prilatix.mamatuan.common.utils;

/**
 * 输入校验
 */
public class CheckInputUtil {

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isCellphone(String mobileNo) {
		return mobileNo != null && mobileNo.matches("1[3-9]\\d{9}");
	}
}
