/*
 * Keeps one ignored update version and the time it was ignored in a private shared-preferences
 * file; each save overwrites both.
 */
package com.gartetor.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update the user chose to ignore, and when.
 */
public class IgnoredVersionStore {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("ignored_version", Context.MODE_PRIVATE);
	}

	public static void saveIgnoredVersion(Context context, String version) {
		// apply() writes to disk asynchronously, but later reads in this process already see the
		// new values.
		prefs(context).edit().putString("version", version)
				.putLong("time", System.currentTimeMillis()).apply();
	}

	public static String getIgnoredVersion(Context context) {
		return prefs(context).getString("version", "");
	}

	public static long getIgnoreTime(Context context) {
		return prefs(context).getLong("time", 0);
	}
}
