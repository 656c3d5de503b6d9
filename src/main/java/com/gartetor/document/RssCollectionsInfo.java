package com.gartetor.document;

/**
 * A channel saved by one user of one school (a row of the collections table).
 */
public class RssCollectionsInfo {
	private final String id;
	private final String name;
	private final String url;
	private final String imageUrl;
	private final String userId;
	private final String schoolId;

	public RssCollectionsInfo(String id, String name, String url, String imageUrl, String userId,
			String schoolId) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.imageUrl = imageUrl;
		this.userId = userId;
		this.schoolId = schoolId;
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

	public String getUserId() {
		return userId;
	}

	public String getSchoolId() {
		return schoolId;
	}
}
