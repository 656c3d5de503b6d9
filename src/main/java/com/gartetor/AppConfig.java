package com.gartetor;

/**
 * Feature switches and component names, assigned by the Application's static initializer.
 */
public class AppConfig {
	public static final boolean ENABLE_FEATURES = true;
	public static boolean isDebug;
	/**
	 * Shows the home screen's tips on first use.
	 */
	public static boolean showGuide;
	public static boolean enableNextPage;
	public static String loadNextPageAction;
	public static String notifyDataAction;
	public static String loginActivityName;
	/**
	 * An intent action that replaces LoginActivity when set.
	 */
	public static String loginAction = null;
	public static boolean showDownload = true;
	public static boolean showEmail = true;
	public static boolean showShare = true;
	public static boolean showCheckUpdate = true;
}
