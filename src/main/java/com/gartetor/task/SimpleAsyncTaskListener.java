/*
 * Every callback is empty, so subclasses override only those they use.
 */
package com.gartetor.task;

public class SimpleAsyncTaskListener implements AsyncTaskListener {
	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(Object result) {
	}

	@Override
	public void onUpdateProgress(Object progress) {
	}
}
