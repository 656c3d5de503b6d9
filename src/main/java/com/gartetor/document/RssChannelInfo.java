package com.gartetor.document;

/**
 * A channel the user can subscribe to. toString gives the name, for plain list adapters.
 */
public class RssChannelInfo {
	private final String id;
	private final String name;
	private final String url;
	private final String imageUrl;

	public RssChannelInfo(String id, String name, String url, String imageUrl) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String toString() {
		return name;
	}
}
