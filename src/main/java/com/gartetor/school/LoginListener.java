package com.gartetor.school;

/**
 * Login events from LoginBinder, delivered on the main thread.
 */
public interface LoginListener {
	void onLoginFailed(int loginState);

	void onLoginSuccess(int loginState);

	void onLoginCanceled(int taskId);

	void onLogout(int loginState);

	void onLoginError(int taskId, String message);
}
