package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

/**
 * Swaps the header (firstPanel) and the search panel (secondPanel) with a fade. The panel going
 * away is set GONE only when its fade ends.
 */
class SearchPanelHelper {
	
	final SubscriptionFragment owner;
	
	SearchPanelHelper(SubscriptionFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * true shows the search panel and raises the keyboard 300 ms later; false shows the header
	 * again and lowers the keyboard.
	 */
	void setVisible(boolean visible) {
		Animation fadeIn = AnimationUtils.loadAnimation(owner.context, R.anim.alpha_in);
		Animation fadeOut = AnimationUtils.loadAnimation(owner.context, R.anim.alpha_out);
		if (visible) {
			owner.secondPanel.setVisibility(View.VISIBLE);
			owner.secondPanel.startAnimation(fadeIn);
			fadeOut.setAnimationListener(new HideFirstPanelOnAnimationEnd(owner));
			owner.firstPanel.startAnimation(fadeOut);
			owner.searchInput.requestFocus();
			owner.searchInput.postDelayed(new ShowSearchInputTask(owner), 300);
		} else {
			InputMethodManager inputManager =
					(InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
			owner.firstPanel.setVisibility(View.VISIBLE);
			owner.firstPanel.startAnimation(fadeIn);
			fadeOut.setAnimationListener(new HideSecondPanelOnAnimationEnd(owner));
			owner.secondPanel.startAnimation(fadeOut);
		}
	}
	
}
