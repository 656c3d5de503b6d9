/*
 * Holds one Class reference in a static field, null until assigned.
 */
package com.chaoxing.util;

public class ImplProvider {
	public static Class<?> implClass;
}
