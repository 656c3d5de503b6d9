/*
 * A dialog button handler; the activity is used only as the context the store writes with.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

import com.chaoxing.document.Global;
import com.gartetor.update.IgnoredVersionStore;

/**
 * Stores the running version name as ignored, then closes the dialog.
 */
class IgnoreVersionClickListener implements DialogInterface.OnClickListener
{
	final AboutLibraryActivity activity;
	
	IgnoreVersionClickListener(AboutLibraryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// verName is read at click time, so the version running then is the one stored.
		IgnoredVersionStore.saveIgnoredVersion(activity, Global.verName);
		dialog.dismiss();
	}
	
}
