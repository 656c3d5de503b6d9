/*
 * Turns a saved collection into a plain channel, dropping its user and school ids.
 */
package com.gartetor.document;

public class ChannelConverter {
	public static RssChannelInfo toChannelInfo(RssCollectionsInfo collection) {
		return new RssChannelInfo(collection.getId(), collection.getName(), collection.getUrl(),
				collection.getImageUrl());
	}
}
