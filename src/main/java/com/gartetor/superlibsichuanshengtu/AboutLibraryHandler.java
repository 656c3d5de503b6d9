/*
 * Toggles the activity's downloading flag from messages: what 0 sets it, and what 1 clears it and
 * then calls checkForUpdate. Any other code is ignored.
 */
package com.gartetor.superlibsichuanshengtu;

import android.os.Handler;
import android.os.Message;

class AboutLibraryHandler extends Handler{
	
	final AboutLibraryActivity activity;
	
	AboutLibraryHandler(AboutLibraryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.downloading = true;
			break;
		case 1:
			activity.downloading = false;
			activity.checkForUpdate();
			break;
		}
	}
	
}
