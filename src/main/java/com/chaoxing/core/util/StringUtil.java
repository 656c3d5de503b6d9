/*
 * Tests whether a string is null or holds only whitespace, such as "  ".
 */
package com.chaoxing.core.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
