/*
 * Keeps the fragment's banner index and indicator in step with whichever page gets selected, by
 * swipe or by the flip handler, and restarts the auto-flip countdown.
 */
package com.gartetor.superlibsichuanshengtu;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final SubscriptionFragment owner;
	
	BannerPageChangeListener(SubscriptionFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position >= 0 && position < owner.bannerItems.size()) {
			View child = owner.bannerIndicator.getContainer().getChildAt(position);
			owner.bannerIndicator.highlight(child);
			owner.currentIndex = position;
			// Removing any queued flip first leaves only one flip pending, so each newly selected
			// page stays 4.5 s before the next automatic move.
			owner.bannerHandler.removeMessages(1);
			owner.bannerHandler.sendEmptyMessageDelayed(1, 4500);
		}
	}
	
}
