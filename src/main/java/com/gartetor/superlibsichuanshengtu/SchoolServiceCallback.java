/*
 * Login listener for SubscriptionFragment. Failure refreshes the user view. Success hides the
 * login tip if one exists, refreshes the user view, reloads channels and registers for push.
 * Logout delegates to handleLogout, and the cancel and error callbacks do nothing.
 */
package com.gartetor.superlibsichuanshengtu;

import com.gartetor.push.PushManager;
import com.gartetor.school.LoginListener;

class SchoolServiceCallback implements LoginListener
{
	final SubscriptionFragment owner;
	
	SchoolServiceCallback(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onLoginFailed(int loginState)
	{
		owner.updateUserView();
	}
	
	@Override
	public void onLoginSuccess(int loginState)
	{
		if (owner.loginTip != null)
		{
			owner.loginTip.hide();
		}
		owner.updateUserView();
		owner.reloadChannels();
		PushManager.getInstance().register(owner.activity);
	}
	
	@Override
	public void onLoginCanceled(int taskId)
	{
	}
	
	@Override
	public void onLogout(int loginState)
	{
		owner.handleLogout();
	}
	
	@Override
	public void onLoginError(int taskId, String message)
	{
	}
	
}
