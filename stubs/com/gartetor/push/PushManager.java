// Stand-in for the push service's client SDK: asks the stand-in server once for this device's messages.
package com.gartetor.push;

import android.content.Context;
import android.provider.Settings;

import com.gartetor.UrlConfig;
import com.gartetor.message.push.PushMessageListener;
import com.gartetor.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushManager implements Runnable {
	private static final PushManager instance = new PushManager();
	private Context context;
	private PushMessageListener listener;

	public static PushManager getInstance() {
		return instance;
	}

	public void register(Context context, PushMessageListener listener) {
		this.listener = listener;
		register(context);
	}

	/**
	 * Fetches this device's messages on a worker thread and hands each to the listener.
	 */
	public void register(Context context) {
		this.context = context.getApplicationContext();
		if (listener != null) {
			new Thread(this).start();
		}
	}

	@Override
	public void run() {
		try {
			String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			JSONArray messages = new JSONArray(NetworkUtil.getContent(String.format(UrlConfig.PUSH_URL, device)));
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				listener.onMessage(context, m.optString("title"), m.optString("content"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
