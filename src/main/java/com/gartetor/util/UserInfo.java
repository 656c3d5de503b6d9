package com.gartetor.util;

public class UserInfo {
	public static String versionName;
	public static int versionCode;
	public static String platform;
	/**
	 * The logged-in user's id, set by each login.
	 */
	public static String id = "";
}
