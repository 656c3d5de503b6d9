/*
 * Declares callbacks that receive an image URI and its target view on start, on failure with a
 * reason, on completion with a bitmap, and on cancellation.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
	void onStarted(String imageUri, View view);

	void onFailed(String imageUri, View view, FailReason failReason);

	/**
	 * Only this callback receives a Bitmap.
	 */
	void onComplete(String imageUri, View view, Bitmap bitmap);

	void onCancelled(String imageUri, View view);
}
