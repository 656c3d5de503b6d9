/*
 * Holds the video folder path in a static field, null until assigned.
 */
package com.chaoxing.video.util;

public class VideoConfig {
	public static String videoDir;
}
