/*
 * Loads one image for ImageLoader through three tiers: the shared memory cache, then a file in the
 * root folder's cache folder named by the address's hash, then a network fetch or a direct file
 * decode. The loaded flag splits run into two passes, and bitmap and error carry the outcome from
 * the worker pass to the UI pass.
 */
package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.chaoxing.util.GlobalConfig;
import com.gartetor.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs first on a worker thread to load the image, then posts itself to the UI thread to report.
 */
class ImageLoadTask implements Runnable {
	final ImageLoader loader;
	final String uri;
	final DisplayOptions options;
	final ImageLoadListener listener;
	/**
	 * Bound to the main looper, so the second pass runs on the UI thread whatever thread built the
	 * task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean loaded;
	private Bitmap bitmap;
	private Exception error;

	ImageLoadTask(ImageLoader loader, String uri, DisplayOptions options, ImageLoadListener listener) {
		this.loader = loader;
		this.uri = uri;
		this.options = options;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (!loaded) {
			try {
				bitmap = load();
			} catch (Exception e) {
				error = e;
			}
			// Set before posting, so the posted run reports the result instead of loading again.
			loaded = true;
			handler.post(this);
		} else if (bitmap != null) {
			listener.onComplete(uri, null, bitmap);
		} else {
			listener.onFailed(uri, null, new FailReason(error));
		}
	}

	private Bitmap load() throws IOException {
		// The map is a plain HashMap shared by every task, so each access holds its lock.
		synchronized (loader.memoryCache) {
			if (options.cacheInMemory && loader.memoryCache.containsKey(uri)) {
				return loader.memoryCache.get(uri);
			}
		}
		// The name is the address's hashCode in hex; for example, a hashCode of 255 gives
		// cache/ff.
		File diskFile = new File(GlobalConfig.rootDir, "cache/" + Integer.toHexString(uri.hashCode()));
		Bitmap image;
		// Anything not starting with http is treated as a file path and decoded directly, without
		// the disk cache.
		if (!uri.startsWith("http")) {
			image = BitmapFactory.decodeFile(uri);
		} else if (options.cacheOnDisk && diskFile.exists()) {
			image = BitmapFactory.decodeFile(diskFile.getPath());
		} else {
			byte[] data = NetworkUtil.getBytes(uri);
			image = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only bytes that decoded are written, so a download that fails to decode leaves no
			// file behind.
			if (options.cacheOnDisk && image != null) {
				diskFile.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(diskFile);
				out.write(data);
				out.close();
			}
		}
		// Whatever the file, disk or network tier produced goes into the memory cache; a memory
		// hit returned earlier and is not put again.
		if (options.cacheInMemory && image != null) {
			synchronized (loader.memoryCache) {
				loader.memoryCache.put(uri, image);
			}
		}
		return image;
	}
}
