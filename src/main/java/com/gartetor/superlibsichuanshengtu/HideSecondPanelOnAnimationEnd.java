/*
 * Animation listener that removes the fragment's second panel from layout once the animation
 * finishes, leaving it shown while the animation runs.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.SimpleAnimationListener;

class HideSecondPanelOnAnimationEnd extends SimpleAnimationListener {
	
	final SubscriptionFragment owner;
	
	HideSecondPanelOnAnimationEnd(SubscriptionFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.secondPanel.setVisibility(View.GONE);
	}
	
}
