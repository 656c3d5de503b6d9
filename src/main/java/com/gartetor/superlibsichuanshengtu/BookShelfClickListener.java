/*
 * Dialog button callback that opens the bookshelf through the main activity, whichever button
 * index it receives.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

class BookShelfClickListener implements DialogInterface.OnClickListener {

	final SiChuanMainActivity mainActivity;
	
	BookShelfClickListener(SiChuanMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mainActivity.openBookShelf();
	}

}
