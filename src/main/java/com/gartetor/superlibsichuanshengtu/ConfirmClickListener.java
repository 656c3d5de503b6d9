/*
 * Dialog button listener that calls the subscription fragment's onConfirm for whichever button it
 * is attached to.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final SubscriptionFragment owner;
	
	ConfirmClickListener(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.onConfirm();
	}
	
}
