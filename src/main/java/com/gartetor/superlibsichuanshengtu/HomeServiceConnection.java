/*
 * Receives the bound login service for HomeFragment and stores its binder in the fragment's
 * loginService. If the saved state says the user is logged in, it starts a login with false as the
 * second argument. Disconnecting does nothing, so loginService keeps the old binder.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

class HomeServiceConnection implements ServiceConnection
{
	final HomeFragment fragment;
	
	HomeServiceConnection(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		fragment.loginService = (LoginBinder)binder;
		
		if (LoginState.getLoginStatus(fragment.activity) == LoginState.LOGGED_IN)
		{
			fragment.loginService.login(fragment.activity, false);
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		
	}
	
}
