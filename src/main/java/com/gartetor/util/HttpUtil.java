package com.gartetor.util;

import com.chaoxing.document.Global;

import org.json.JSONObject;

public class HttpUtil {
	/**
	 * Fills Global.verName and Global.updateInfo from the update server's answer. On any failure
	 * both stay as they were ("" after UpdateInfoThread clears them).
	 */
	public static void loadUpdateInfo(String url) {
		try {
			JSONObject json = new JSONObject(NetworkUtil.getContent(url));
			Global.verName = json.optString("version");
			Global.updateInfo = json.optString("info");
		} catch (Exception e) {
			Logger.log("update check failed: " + e);
		}
	}
}
