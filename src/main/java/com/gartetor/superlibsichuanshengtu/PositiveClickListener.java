package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

/**
 * The update dialog's download button: opens the app's download address.
 */
class PositiveClickListener implements DialogInterface.OnClickListener
{
	final AboutLibraryActivity activity;
	PositiveClickListener(AboutLibraryActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		new AboutLibraryTask(activity, activity).start();
	}
}
