/*
 * Dialog button listener that just dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final AboutLibraryActivity activity;
	
	DismissClickListener(AboutLibraryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
	
}
