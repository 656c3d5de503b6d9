package com.gartetor.school;

import android.content.Context;

import com.gartetor.task.SimpleAsyncTaskListener;

/**
 * The answer to a login with the saved account: a refusal logs this process out, keeping the
 * account for the next start.
 */
class AutoLoginCallback extends SimpleAsyncTaskListener {
	final LoginBinder owner;
	final Context context;

	AutoLoginCallback(LoginBinder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onPostExecute(Object result) {
		String refusal;
		try {
			refusal = LoginBinder.accept(context, LoginState.getUserName(context),
					LoginState.getPassword(context), (String) result);
		} catch (Exception e) {
			if (owner.listener != null) {
				owner.listener.onLoginError(0, "no answer from the login server");
			}
			return;
		}
		if (refusal == null) {
			owner.notifyLoginSuccess();
			return;
		}
		LoginState.setOffline(context);
		if (owner.listener != null) {
			owner.listener.onLoginFailed(LoginState.LOGGED_OUT);
		}
	}
}
