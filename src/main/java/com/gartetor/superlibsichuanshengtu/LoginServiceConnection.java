package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

/**
 * Stores the login binder in the activity on connect; loginService stays null until then. It logs in
 * with the saved account while the status is AUTO_LOGIN.
 */
class LoginServiceConnection implements ServiceConnection {
	
	final SiChuanMainActivity mainActivity;
	
	LoginServiceConnection(SiChuanMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mainActivity.loginService = (LoginBinder) service;
		if (LoginState.getLoginStatus(mainActivity) == LoginState.AUTO_LOGIN) {
			mainActivity.loginService.login(mainActivity, false);
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {}
	
}
