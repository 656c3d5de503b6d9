package com.gartetor.school;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the login session for every screen that binds it.
 */
public class LoginService extends Service {
	public static final int SERVICE_ID = 1;
	public static LoginService instance;
	final LoginBinder binder = new LoginBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * The running service's binder, or null when none runs.
	 */
	public static LoginBinder getBinder() {
		return instance == null ? null : instance.binder;
	}
}
