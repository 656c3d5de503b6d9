package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

/**
 * Stores the login binder in the activity on connect; loginService stays null until then. Login is
 * checked only while its state is still unknown.
 */
class LoginServiceConnection implements ServiceConnection {
	
	final SiChuanMainActivity mainActivity;
	
	LoginServiceConnection(SiChuanMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mainActivity.loginService = (LoginBinder) service;
		if (LoginState.getState(mainActivity) == LoginState.STATE_UNKNOWN) {
			mainActivity.loginService.checkLoginState(mainActivity, false);
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {}
	
}
