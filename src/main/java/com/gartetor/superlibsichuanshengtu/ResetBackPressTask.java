/*
 * Timer task that zeroes the activity's back-press count, so a second back press exits only if it
 * arrives before this task runs.
 */
package com.gartetor.superlibsichuanshengtu;

import java.util.TimerTask;

class ResetBackPressTask extends TimerTask {
	
	final SiChuanMainActivity mainActivity;
	
	ResetBackPressTask(SiChuanMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
    @Override
    public void run() {
        mainActivity.backPressCount=0;
    }
}
