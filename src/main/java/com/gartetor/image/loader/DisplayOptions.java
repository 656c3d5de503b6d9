/*
 * An immutable pair of cache switches, memory and disk, that the image load task reads.
 */
package com.gartetor.image.loader;

public class DisplayOptions {
	final boolean cacheInMemory;
	final boolean cacheOnDisk;

	DisplayOptions(boolean cacheInMemory, boolean cacheOnDisk) {
		this.cacheInMemory = cacheInMemory;
		this.cacheOnDisk = cacheOnDisk;
	}
}
