/*
 * Static switches and a viewer class name, false or null until assigned.
 */
package com.gartetor.scholarship;

public class ScholarshipConfig {
	public static boolean enabled;
	public static boolean webAppEnabled;
	public static String webAppViewerName;
}
