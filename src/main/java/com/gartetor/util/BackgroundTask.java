package com.gartetor.util;

import android.content.Context;

/**
 * Runs doTask on a thread of its own.
 */
public abstract class BackgroundTask implements Runnable {
	protected final Context context;

	public BackgroundTask(Context context) {
		this.context = context;
	}

	public abstract void doTask();

	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		doTask();
	}
}
