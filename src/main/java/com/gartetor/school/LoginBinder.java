package com.gartetor.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.gartetor.AppConfig;
import com.gartetor.UrlConfig;
import com.gartetor.task.HttpGetTask;
import com.gartetor.util.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * What LoginService offers its clients: the login screen, login with the saved account, logout,
 * and the events of each.
 */
public class LoginBinder extends Binder {
	LoginListener listener;

	public void setLoginListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the login screen for the given request code when logged out, and says whether it did.
	 */
	public boolean tryLoginForResult(Activity activity, int requestCode) {
		if (LoginState.getLoginStatus(activity) != LoginState.LOGGED_OUT) {
			return false;
		}
		Intent intent = new Intent().setClassName(activity, AppConfig.loginActivityName);
		activity.startActivityForResult(intent, requestCode);
		return true;
	}

	/**
	 * Logs in with the saved account off the UI thread, then tells the listener. The flag asks for
	 * a progress display, which this service has none of.
	 */
	public void login(Context context, boolean showProgress) {
		Context app = context.getApplicationContext();
		new HttpGetTask(new AutoLoginCallback(this, app))
				.execute(loginUrl(LoginState.getUserName(app), LoginState.getPassword(app)));
	}

	public void logout(Context context) {
		LoginState.clear(context);
		UserInfo.id = "";
		if (listener != null) {
			listener.onLogout(LoginState.LOGGED_OUT);
		}
	}

	public void notifyLoginSuccess() {
		if (listener != null) {
			listener.onLoginSuccess(LoginState.LOGGED_IN);
		}
	}

	public static String loginUrl(String name, String password) {
		try {
			return String.format(UrlConfig.LOGIN_URL, URLEncoder.encode(name, "UTF-8"),
					URLEncoder.encode(password, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the server's answer to loginUrl. Accepted: saves the account, sets UserInfo.id and
	 * returns null. Refused: returns the server's message.
	 */
	public static String accept(Context context, String name, String password, String answer)
			throws JSONException {
		JSONObject json = new JSONObject(answer);
		if (json.optInt("result") != 1) {
			return json.optString("msg");
		}
		UserInfo.id = json.optString("id");
		LoginState.saveAccount(context, name, password, UserInfo.id, json.optString("details"),
				json.optString("avatar"));
		return null;
	}
}
