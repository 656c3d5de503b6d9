package com.chaoxing.document;

/**
 * The latest version and its notes, as the update server last answered.
 */
public class Global {
	public static String verName = "";
	public static String updateInfo = "";
}
