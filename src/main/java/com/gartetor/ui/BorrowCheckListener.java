/*
 * Always finishes its CaptureISBNLoading, after setting a result and, unless the code is accepted,
 * showing a toast.
 */
package com.gartetor.ui;

import android.app.Activity;

import com.gartetor.superlibsichuanshengtu.R;
import com.gartetor.task.SimpleAsyncTaskListener;
import com.gartetor.util.ToastUtil;

import org.json.JSONObject;

/**
 * The server's word on a borrow-machine code: accepted finishes with result 1, else a toast and
 * RESULT_CANCELED.
 */
class BorrowCheckListener extends SimpleAsyncTaskListener {
	final CaptureISBNLoading owner;

	BorrowCheckListener(CaptureISBNLoading owner) {
		this.owner = owner;
	}

	@Override
	public void onPostExecute(Object result) {
		try {
			// A null body from a failed request also throws here, so network failures reach the
			// catch and show the network error.
			JSONObject json = new JSONObject((String) result);
			if (json.optInt("result") == 1) {
				owner.setResult(1);
			} else {
				ToastUtil.show(owner, json.optString("msg"));
				owner.setResult(Activity.RESULT_CANCELED);
			}
		} catch (Exception e) {
			ToastUtil.show(owner, R.string.network_error);
			owner.setResult(Activity.RESULT_CANCELED);
		}
		// Closes the screen that CaptureISBNLoading left open while the request ran.
		owner.finish();
	}
}
