package com.chaoxing.core.util;

public class ActivityBroadcast {
	public static String startActivityAction;
	/**
	 * Sent by BaseApplication.exit; every UiHelper finishes its activity on it.
	 */
	public static String stopActivityAction;
}
