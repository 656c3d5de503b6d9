/*
 * Collects the two cache switches, both off unless set; build copies them into a new
 * DisplayOptions, so the builder can be reused.
 */
package com.gartetor.image.loader;

public class DisplayOptionsBuilder {
	private boolean cacheInMemory;
	private boolean cacheOnDisk;

	public DisplayOptionsBuilder cacheInMemory(boolean cache) {
		cacheInMemory = cache;
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		cacheOnDisk = cache;
		return this;
	}

	public DisplayOptions build() {
		return new DisplayOptions(cacheInMemory, cacheOnDisk);
	}
}
