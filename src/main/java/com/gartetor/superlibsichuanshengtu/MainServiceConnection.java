package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

class MainServiceConnection implements ServiceConnection
{
	final SubscriptionFragment owner;
	
	MainServiceConnection(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		owner.loginService = (LoginBinder)binder;
		// The listener is set before autoLogin, so results of this auto-login reach the fragment.
		owner.loginService.setLoginListener(owner.loginListener);
		// Auto-login runs only when the stored status says logged in.
		if (LoginState.getStatus(owner.activity) == LoginState.STATUS_LOGGED_IN)
		{
			owner.loginService.autoLogin(owner.activity, false);
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}
	
}
