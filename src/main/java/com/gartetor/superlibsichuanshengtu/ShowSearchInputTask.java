package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by SearchPanelHelper to run 300 ms after the search panel shows. It raises the soft
 * keyboard for the fragment's search input field.
 */
class ShowSearchInputTask implements Runnable {
	
	final SubscriptionFragment owner;
	
	ShowSearchInputTask(SubscriptionFragment owner) {
		this.owner = owner;
	}
    
    @Override
    public void run() {
        InputMethodManager inputManager = 
        (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(owner.searchInput, 0);
    }
    
}
