package com.prilatix.mamatuan.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验: mainland (18 digits with check digit, or the old 15-digit form), Hong Kong,
 * Macau and Taiwan identity card numbers.
 */
public class IdcardUtils {

	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";
	/** Taiwan: letters in the order of their values 10 to 35. */
	private static final String TW_LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

	public static boolean validateCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		String card = idCard.trim().toUpperCase();
		if (card.matches("\\d{17}[\\dX]")) {
			return isDate(card.substring(6, 14)) && validateCheckCode18(card);
		}
		if (card.matches("\\d{15}")) {
			return isDate("19" + card.substring(6, 12));
		}
		if (card.matches("[A-Z]{1,2}\\d{6}\\(?[\\dA]\\)?")) {
			return validateHKCard(card.replace("(", "").replace(")", ""));
		}
		if (card.matches("[1578]\\d{6}\\(?\\d\\)?")) {
			return true;
		}
		if (card.matches("[A-Z][12]\\d{8}")) {
			return validateTWCard(card);
		}
		return false;
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("1900") >= 0;
		} catch (ParseException e) {
			return false;
		}
	}

	private static boolean validateCheckCode18(String card) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * POWER[i];
		}
		return CHECK_CODES.charAt(sum % 11) == card.charAt(17);
	}

	/**
	 * Letters count 10 (A) to 35 (Z); a single letter has a space (36) before it. Weights 9 down to
	 * 2, and the check character makes the sum divisible by 11 (A stands for 10).
	 */
	private static boolean validateHKCard(String card) {
		String body = card.length() == 8 ? " " + card.substring(0, 7) : card.substring(0, 8);
		int sum = 0;
		for (int i = 0; i < 8; i++) {
			char c = body.charAt(i);
			int value = c == ' ' ? 36 : Character.isLetter(c) ? c - 'A' + 10 : c - '0';
			sum += value * (9 - i);
		}
		char check = card.charAt(card.length() - 1);
		int checkValue = check == 'A' ? 10 : check - '0';
		return (sum + checkValue) % 11 == 0;
	}

	/**
	 * The letter's value gives two digits weighted 1 and 9, the next eight digits 8 down to 1, the
	 * check digit 1; the sum must be divisible by 10.
	 */
	private static boolean validateTWCard(String card) {
		int letter = TW_LETTERS.indexOf(card.charAt(0)) + 10;
		int sum = letter / 10 + letter % 10 * 9;
		for (int i = 1; i < 9; i++) {
			sum += (card.charAt(i) - '0') * (9 - i);
		}
		sum += card.charAt(9) - '0';
		return sum % 10 == 0;
	}
}
