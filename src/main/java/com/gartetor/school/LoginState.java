package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.chaoxing.util.GlobalConfig;
import com.gartetor.UrlConfig;
import com.gartetor.school.service.SchoolInfoManager;

import java.io.File;

/**
 * The saved account and this process's login status. An account saved by an earlier process is
 * AUTO_LOGIN until this process logs in with it.
 */
public class LoginState {
	public static final int LOGGED_OUT = 0;
	public static final int AUTO_LOGIN = 1;
	public static final int LOGGED_IN = 2;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("login_state", Context.MODE_PRIVATE);
	}

	public static int getLoginStatus(Context context) {
		SharedPreferences prefs = prefs(context);
		if (!prefs.contains("name")) {
			return LOGGED_OUT;
		}
		if (prefs.getInt("pid", 0) != Process.myPid()) {
			return AUTO_LOGIN;
		}
		return prefs.getBoolean("online", false) ? LOGGED_IN : LOGGED_OUT;
	}

	/**
	 * Saves the account the server accepted; the user is logged in for this process.
	 */
	static void saveAccount(Context context, String name, String password, String id,
			String details, String avatarUrl) {
		prefs(context).edit().putString("name", name).putString("password", password)
				.putString("id", id).putString("details", details).putString("avatar", avatarUrl)
				.putInt("pid", Process.myPid()).putBoolean("online", true).apply();
	}

	/**
	 * Marks this process logged out, keeping the saved account for the next start.
	 */
	static void setOffline(Context context) {
		prefs(context).edit().putInt("pid", Process.myPid()).putBoolean("online", false).apply();
	}

	static void clear(Context context) {
		prefs(context).edit().clear().apply();
	}

	public static String getUserName(Context context) {
		return prefs(context).getString("name", "");
	}

	static String getPassword(Context context) {
		return prefs(context).getString("password", "");
	}

	public static String getUserDetails(Context context) {
		return prefs(context).getString("details", "");
	}

	public static String getUserId(Context context) {
		return prefs(context).getString("id", "");
	}

	public static String getSchoolId(Context context) {
		return SchoolInfoManager.getInstance(context).getSchoolId();
	}

	public static String getAvatarUrl(Context context) {
		return prefs(context).getString("avatar", "");
	}

	public static String getFallbackAvatarUrl(Context context) {
		return String.format(UrlConfig.AVATAR_URL, getUserId(context));
	}

	/**
	 * Where a downloaded avatar is kept; the folder is made if missing.
	 */
	public static String getAvatarFilePath(Context context) {
		return userFile(context, "avatar.jpg");
	}

	/**
	 * An avatar the user set on this device.
	 */
	public static String getLocalAvatarPath(Context context) {
		return userFile(context, "avatar_local.jpg");
	}

	private static String userFile(Context context, String name) {
		File dir = new File(GlobalConfig.usersPath, getUserId(context));
		dir.mkdirs();
		return new File(dir, name).getPath();
	}
}
