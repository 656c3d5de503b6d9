/*
 * start loads the pending flag from the stored "shown" boolean. Both start and setPaused then call
 * showIfReady, so the dialog appears on the first call that finds it pending and not paused.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.chaoxing.core.widget.CustomDialog;
import com.gartetor.superlibsichuanshengtu.R;

/**
 * Shows the home screen's tips once; while the screen is paused they wait.
 */
public class FeatureHelper {
	private final Activity activity;
	private boolean paused;
	private boolean pending;

	public FeatureHelper(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		pending = !prefs().getBoolean("shown", false);
		showIfReady();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		showIfReady();
	}

	private void showIfReady() {
		if (pending && !paused) {
			// Pending is cleared and "shown" is stored before the dialog opens, so it shows only
			// once, even if it is never confirmed.
			pending = false;
			prefs().edit().putBoolean("shown", true).apply();
			new CustomDialog(activity).setMessage(R.string.home_tips).setPositiveButton(R.string.ok, null).show();
		}
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("feature_helper", Activity.MODE_PRIVATE);
	}
}
