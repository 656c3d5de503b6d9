package com.gartetor.util;

public class ScanCodeUtil {
	public static boolean isUrl(String code) {
		return code.matches("(?i)(https?|ftp)://\\S+");
	}

	/**
	 * Returns the digits of a valid ISBN-10 or ISBN-13 (hyphens and spaces allowed), else null.
	 */
	public static String parseIsbn(String code) {
		String isbn = code.replaceAll("[- ]", "").toUpperCase();
		int sum = 0;
		if (isbn.matches("\\d{9}[\\dX]")) {
			for (int i = 0; i < 10; i++) {
				int d = isbn.charAt(i) == 'X' ? 10 : isbn.charAt(i) - '0';
				sum += d * (10 - i);
			}
			return sum % 11 == 0 ? isbn : null;
		}
		if (isbn.matches("97[89]\\d{10}")) {
			for (int i = 0; i < 13; i++) {
				sum += (isbn.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
			}
			return sum % 10 == 0 ? isbn : null;
		}
		return null;
	}
}
