/*
 * Submits the fragment's search when the keyboard reports search, done or next, or when a hardware
 * Enter key is released.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SubscriptionFragment owner;

	SearchEditorActionListener(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
				actionId == EditorInfo.IME_ACTION_NEXT || (event != null &&
				event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			owner.submitSearch();
		}
		// Returning true consumes every editor action, including those that submit nothing.
		return true;
	}

}
