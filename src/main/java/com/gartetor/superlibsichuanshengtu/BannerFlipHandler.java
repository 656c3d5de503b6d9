/*
 * Advances the fragment's banner carousel one page for each message 1, wrapping from the last page
 * to the first and moving the indicator highlight to match. setCurrentItem makes the pager fire
 * its page change listener, which schedules the next flip.
 */
package com.gartetor.superlibsichuanshengtu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BannerFlipHandler extends Handler{
	
	final SubscriptionFragment owner;
	
	BannerFlipHandler(SubscriptionFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			int next = owner.currentIndex + 1;
			// With 3 banners and currentIndex 2, next is 3, so the else branch wraps back to page
			// 0.
			if (next < owner.bannerItems.size()) {
				View child = owner.bannerIndicator.getContainer().getChildAt(next);
				owner.bannerIndicator.highlight(child);
				owner.bannerPager.setCurrentItem(next, true);
				owner.currentIndex = next;
			} else {
				View child = owner.bannerIndicator.getContainer().getChildAt(0);
				owner.bannerIndicator.highlight(child);
				owner.bannerPager.setCurrentItem(0, true);
				owner.currentIndex = 0;
			}
			break;
		}
	}
}
