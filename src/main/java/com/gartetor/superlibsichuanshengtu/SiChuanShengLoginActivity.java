/*
 * Login screen subclass that reports RESULT_CANCELED and slides out to the right, whether the user
 * presses back or close() is called.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.Activity;

import com.gartetor.ui.LoginActivity;

public class SiChuanShengLoginActivity extends LoginActivity {
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
		setResult(Activity.RESULT_CANCELED);
	}
	
	@Override
	public void close() {
		finish();
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
		setResult(Activity.RESULT_CANCELED);
	}
	
}
