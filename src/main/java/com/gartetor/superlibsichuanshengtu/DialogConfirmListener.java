/*
 * Dialog button callback that forwards any click to the fragment's onConfirm, whichever button
 * fired.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	
	final SubscriptionFragment owner;
	
	DialogConfirmListener(SubscriptionFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onConfirm();
	}
	
}
