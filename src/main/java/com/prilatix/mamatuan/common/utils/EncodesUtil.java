package com.prilatix.mamatuan.common.utils;

import java.security.MessageDigest;

public class EncodesUtil {

	private EncodesUtil() {
		
	}
	
	/**
	 * Get MD5 value as a lowercase hex string
	 */
	public static String MD5(String s) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char[] array = s.toCharArray();
		byte[] newarray = new byte[array.length];

		for (int i = 0; i < array.length; i++) {
			// Each char keeps only its low 8 bits, so only characters up to U+00FF hash as their
			// own byte values.
			newarray[i] = (byte) array[i];
		}
		byte[] md5Byte = digest.digest(newarray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Byte.length; i++) {
			// Masking undoes sign extension, giving 0..255.
			int val = ((int) md5Byte[i]) & 0xff;
			// Pads to two digits, e.g. 0x0a gives "0a", so the result is always 32 characters.
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}

		return hexValue.toString();

	}
	
	/**
	 * XORs every character with 0x6c
	 */
	public static String encryptmd5(String s) {

		char[] array = s.toCharArray();
		for (int i = 0; i < array.length; i++) {
			// XOR with the same key is its own inverse, so calling this twice returns the input.
			array[i] = (char) (array[i] ^ 0x6c);
		}
		String cryptmd5ResultString = new String(array);

		return cryptmd5ResultString;
	}

	/**
	 * Encode the binary data as Base64 without padding or line wraps
	 */
	public static String encode(byte[] src) {
		if (src == null) {
			return null;
		}
		return android.util.Base64.encodeToString(src,
				android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
	}

	/**
	 * Decode the binary data
	 */
	public static byte[] decode(String src) {
		try {
			// Restores '+' characters that form URL decoding turns into spaces.
			src = src.replace(" ", "+");
			return android.util.Base64.decode(src, android.util.Base64.NO_PADDING
					| android.util.Base64.NO_WRAP);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Encodes the binary with default Base64 flags
	 */
	public static byte[] encodeForOnline(byte[] src) {
		if(src == null) {
			return null;
		}
		try {
			return android.util.Base64.encode(src, 0);
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes the String with default Base64 flags
	 */
	public static byte[] decodeForOnline(String src) {
		try {
			return android.util.Base64.decode(src, 0);
		} catch (Exception ex) {
			return null;
		}
	}

}
