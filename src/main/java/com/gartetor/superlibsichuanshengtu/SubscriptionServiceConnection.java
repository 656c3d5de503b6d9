/*
 * Stores the bound login service in the subscription fragment and attaches the fragment's login
 * listener. When the saved status is logged in, it starts a login through the service.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

class SubscriptionServiceConnection implements ServiceConnection
{
	final SubscriptionFragment owner;
	
	SubscriptionServiceConnection(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		owner.loginService = (LoginBinder)binder;
		// The listener is set before login, so results of this auto-login reach the fragment.
		owner.loginService.setLoginListener(owner.loginListener);
		if (LoginState.getLoginStatus(owner.activity) == LoginState.LOGGED_IN)
		{
			owner.loginService.login(owner.activity, false);
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}
	
}
