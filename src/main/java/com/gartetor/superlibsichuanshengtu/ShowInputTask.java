package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by showKeyboardDelayed to run 300 ms after the panel shows. It raises the keyboard for
 * the ISBN field.
 */
class ShowInputTask implements Runnable {
	
	final SiChuanMainActivity mainActivity;
	
	ShowInputTask(SiChuanMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
    @Override
    public void run() {
        InputMethodManager inputManager=
            (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mainActivity.isbnInput, 0);
    }
}
