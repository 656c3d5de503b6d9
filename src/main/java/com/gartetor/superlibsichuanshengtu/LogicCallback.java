/*
 * Bridges refresh events to the fragment: a dismiss hides the search panel, and a refresh reloads
 * the fragment's data.
 */
package com.gartetor.superlibsichuanshengtu;

import com.gartetor.logic.RefreshListener;

class LogicCallback implements RefreshListener {

	final SubscriptionFragment owner;

	LogicCallback(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.searchPanelHelper.setVisible(false);
	}

	@Override
	public void onRefresh() {
		owner.refreshData();
	}

}
