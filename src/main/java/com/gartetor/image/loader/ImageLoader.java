package com.gartetor.image.loader;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads an image from an http address or a file, decoded off the UI thread; the listener is
 * called on the UI thread.
 */
public class ImageLoader {
	private static ImageLoader instance;
	final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void loadImage(String uri, DisplayOptions options, ImageLoadListener listener) {
		listener.onStarted(uri, null);
		new Thread(new ImageLoadTask(this, uri, options, listener)).start();
	}
}
