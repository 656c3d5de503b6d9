/*
 * Writes debug-level log lines, under the "gartetor" tag unless a tag is given.
 */
package com.gartetor.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "gartetor";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
