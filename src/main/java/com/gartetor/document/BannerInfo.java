package com.gartetor.document;

/**
 * One banner from the server: an empty url means the banner opens the channel with its id.
 */
public class BannerInfo {
	private final String id;
	private final String title;
	private final String url;
	private final String imageUrl;

	public BannerInfo(String id, String title, String url, String imageUrl) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
