/*
 * Async task listener whose only job is to dismiss the fragment's loading indicator when a task
 * finishes, whatever the result.
 */
package com.gartetor.superlibsichuanshengtu;

import com.gartetor.task.SimpleAsyncTaskListener;

class PostExecuteTask extends SimpleAsyncTaskListener {

	final SubscriptionFragment owner;

	PostExecuteTask(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPostExecute(Object result) {
		owner.loadingHelper.dismiss();
	}

}
