/*
 * Wraps one AlertDialog.Builder so the title, message and two buttons can be set in a chain, each
 * setter returning this; show then builds the dialog, displays it and returns it.
 */
package com.chaoxing.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Chained builder over AlertDialog. A null button listener only closes the dialog.
 */
public class CustomDialog {
	private final AlertDialog.Builder builder;

	public CustomDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public CustomDialog setTitle(int resId) {
		builder.setTitle(resId);
		return this;
	}

	public CustomDialog setMessage(int resId) {
		builder.setMessage(resId);
		return this;
	}

	public CustomDialog setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(resId, listener);
		return this;
	}

	public CustomDialog setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(resId, listener);
		return this;
	}

	/**
	 * Each call builds a new dialog from whatever the builder holds at that moment.
	 */
	public AlertDialog show() {
		return builder.show();
	}
}
