/*
 * Animation listener that sets the fragment's first panel to GONE when its animation ends, so the
 * panel stays visible while the animation plays.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.SimpleAnimationListener;

class HideFirstPanelOnAnimationEnd extends SimpleAnimationListener {

	final SubscriptionFragment owner;

	HideFirstPanelOnAnimationEnd(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.firstPanel.setVisibility(View.GONE);
	}
	
}
