/*
 * Holds one activity class name in a static field, null until assigned.
 */
package com.gartetor.push;

public class PushConfig {
	public static String launchActivityName;
}
