/*
 * Starts a view intent for the configured download address.
 */
package com.gartetor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartetor.weibo.WeiboConfig;

public class AppUtil {
	/**
	 * Opens the app's download address.
	 */
	public static void execute(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WeiboConfig.appDownloadUrl));
		// NEW_TASK lets callers pass a non-activity context such as the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
