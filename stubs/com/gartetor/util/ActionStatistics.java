// Stand-in for the usage-statistics service: logs each event instead of reporting it.
package com.gartetor.util;

import android.content.Context;

public class ActionStatistics {
	private static void record(Context context, String event) {
		Logger.log("ActionStatistics", event);
	}

	public static void onInputIsbn(Context context) {
		record(context, "inputIsbn");
	}

	public static void onScanIsbn(Context context) {
		record(context, "scanIsbn");
	}

	public static void onFavoritesOpened(Context context) {
		record(context, "favorites");
	}

	public static void onScannedRecordsOpened(Context context) {
		record(context, "scannedRecords");
	}

	public static void onBorrowingInfoOpened(Context context) {
		record(context, "borrowingInfo");
	}

	public static void recordCall(Context context) {
		record(context, "call");
	}

	public static void recordEmail(Context context) {
		record(context, "email");
	}

	public static void recordDownloadClick(Context context) {
		record(context, "downloadClick");
	}
}
