/*
 * Handles the avatar image load for the subscription fragment. A failure shows the default head
 * drawable. A loaded bitmap is shown, and is also written to the saved avatar path and announced
 * to the media scanner when no file exists there yet.
 */
package com.gartetor.superlibsichuanshengtu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.SimpleImageLoadListener;
import com.gartetor.school.LoginState;

import java.io.File;

class HeadImageLoadListener extends SimpleImageLoadListener{

	final SubscriptionFragment owner;
	
	HeadImageLoadListener(SubscriptionFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailed(String url, View loaderView, FailReason failMsg) {
		owner.avatarImage.setImageResource(R.drawable.common_head_bg);
	}
	
	@Override
	public void onComplete(String url, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			owner.avatarImage.setImageBitmap(loadedImage);
			File cacheFile = new File(LoginState.getAvatarFilePath(owner.context));
			// An existing file is left untouched, so later loads neither overwrite it nor announce
			// it again.
			if (!cacheFile.exists()) {
				owner.cacheBitmap(loadedImage, cacheFile);
				owner.notifyMedia(cacheFile);
			}
		}
	}
	
}
