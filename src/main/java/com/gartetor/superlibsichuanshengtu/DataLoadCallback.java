/*
 * Listens to the banner data load. It stops auto-flipping while the load runs, then on a non-null
 * string result replaces the banner list, redraws it and restarts flipping; a null result leaves
 * the old banners in place.
 */
package com.gartetor.superlibsichuanshengtu;

import com.gartetor.task.AsyncTaskListener;

class DataLoadCallback implements AsyncTaskListener {

	final SubscriptionFragment owner;

	DataLoadCallback(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPreExecute() {
		owner.bannerHandler.removeMessages(1);
	}

	@Override
	public void onPostExecute(Object result) {
		if (result != null) {
			owner.bannerItems.clear();
			owner.bannerItems.addAll(owner.parseBanners((String) result));
			owner.refreshBanners();
			owner.startFlipping();
		}
	}

	@Override
	public void onUpdateProgress(Object progress) {
	}

}
