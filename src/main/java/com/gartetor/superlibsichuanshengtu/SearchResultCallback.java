package com.gartetor.superlibsichuanshengtu;

import com.gartetor.task.SimpleAsyncTaskListener;

/**
 * Lists the channels a search found (none when it failed), then lets PostExecuteTask close the
 * loading dialog.
 */
class SearchResultCallback extends SimpleAsyncTaskListener {
	
	final SubscriptionFragment owner;
	
	SearchResultCallback(SubscriptionFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPostExecute(Object result) {
		owner.showResults((String) result);
		new PostExecuteTask(owner).onPostExecute(result);
	}
	
}
