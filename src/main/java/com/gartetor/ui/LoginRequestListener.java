/*
 * accept returns null when the server accepts, and otherwise the message to show. If it throws,
 * the network error shows and the screen stays open.
 */
package com.gartetor.ui;

import android.app.Activity;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginService;
import com.gartetor.superlibsichuanshengtu.R;
import com.gartetor.task.SimpleAsyncTaskListener;
import com.gartetor.util.ToastUtil;

/**
 * The login server's answer: accepted, the login screen returns RESULT_OK; refused, its message
 * shows.
 */
class LoginRequestListener extends SimpleAsyncTaskListener {
	final LoginActivity owner;
	final String name;
	final String password;

	LoginRequestListener(LoginActivity owner, String name, String password) {
		this.owner = owner;
		this.name = name;
		this.password = password;
	}

	@Override
	public void onPostExecute(Object result) {
		String refusal;
		try {
			refusal = LoginBinder.accept(owner, name, password, (String) result);
		} catch (Exception e) {
			ToastUtil.show(owner, R.string.network_error);
			return;
		}
		if (refusal != null) {
			ToastUtil.show(owner, refusal);
			return;
		}
		// The login service is told only when it currently hands out a binder; the result is set
		// either way.
		LoginBinder binder = LoginService.getBinder();
		if (binder != null) {
			binder.notifyLoginSuccess();
		}
		// The result must be set before finish for the caller to receive RESULT_OK.
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
