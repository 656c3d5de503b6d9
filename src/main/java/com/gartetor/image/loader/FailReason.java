package com.gartetor.image.loader;

/**
 * Why an image could not be loaded.
 */
public class FailReason {
	final Throwable cause;

	FailReason(Throwable cause) {
		this.cause = cause;
	}
}
