/*
 * Adds exit to AppContext: it sends the stop action on the local broadcast manager so each
 * listening screen closes, then stops LoginService if a screen registered it.
 */
package com.gartetor;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.chaoxing.core.util.ActivityBroadcast;
import com.gartetor.school.LoginService;

public class BaseApplication extends AppContext {
	/**
	 * Closes every open screen and stops the registered services.
	 */
	public void exit() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ActivityBroadcast.stopActivityAction));
		// remove both tests and unregisters the id, so a second exit does not stop the service
		// again.
		if (services.remove(LoginService.SERVICE_ID)) {
			stopService(new Intent(this, LoginService.class));
		}
	}
}
