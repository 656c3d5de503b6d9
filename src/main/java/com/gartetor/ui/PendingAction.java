package com.gartetor.ui;

import android.content.Intent;

/**
 * A launch kept until it may run, with its transition.
 */
public class PendingAction {
	private final Intent intent;
	private final int enterAnim;
	private final int exitAnim;

	public PendingAction(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
