package com.gartetor.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.chaoxing.core.util.ActivityBroadcast;

/**
 * Finishes its activity when the app exits.
 */
public class UiHelper extends BroadcastReceiver {
	private final Activity activity;

	public UiHelper(Activity activity) {
		this.activity = activity;
	}

	public void init() {
		LocalBroadcastManager.getInstance(activity).registerReceiver(this,
				new IntentFilter(ActivityBroadcast.stopActivityAction));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
		activity.finish();
	}

	/**
	 * UiHelper starts no activity of its own, so it consumes no result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
