/*
 * Hosts a single SubscriptionFragment and hands it each activity result that UiHelper declines.
 * Back presses finish the activity with a slide-out transition.
 */
package com.gartetor.superlibsichuanshengtu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gartetor.ui.UiHelper;

public class SubscriptionActivity extends FragmentActivity{
	
	private SubscriptionFragment contentFragment;
	
	private UiHelper uiHelper;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_activity);
		
		contentFragment = SubscriptionFragment.newInstance();
		// A new fragment is created on each onCreate and replaces whatever the container already
		// held.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, contentFragment).commit();
		initUiHelper();
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		// Calling finish after super closes the activity even when super only popped an entry from
		// the fragment back stack.
		finish();
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
	
	protected void initUiHelper() {
		uiHelper = new UiHelper(this);
		uiHelper.init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that UiHelper handles stops here; any other result is handed straight to the
		// content fragment.
		if (uiHelper.handleActivityResult(requestCode, resultCode, data)) return;
		contentFragment.onActivityResult(requestCode, resultCode, data);
	}
	
}
