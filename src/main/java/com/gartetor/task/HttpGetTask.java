package com.gartetor.task;

import android.os.AsyncTask;

import com.gartetor.util.NetworkUtil;

import java.io.IOException;

/**
 * GETs one url off the UI thread and hands the body, or null on failure, to the listener on the
 * UI thread.
 */
public class HttpGetTask extends AsyncTask<String, Object, String> {
	private final AsyncTaskListener listener;

	public HttpGetTask(AsyncTaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute();
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			return NetworkUtil.getContent(urls[0]);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onPostExecute(result);
	}
}
