/*
 * Gives every ImageLoadListener callback an empty body, so a listener can extend this class and
 * override only the callbacks it needs.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public class SimpleImageLoadListener implements ImageLoadListener {
	@Override
	public void onStarted(String imageUri, View view) {
	}

	@Override
	public void onFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onComplete(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void onCancelled(String imageUri, View view) {
	}
}
