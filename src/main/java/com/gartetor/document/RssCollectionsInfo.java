package com.gartetor.document;

/**
 * A channel saved by one user of one school (a row of the collections table).
 */
public class RssCollectionsInfo extends RssChannelInfo {
	private final String userId;
	private final String schoolId;

	public RssCollectionsInfo(String id, String name, String url, String imageUrl, String userId,
			String schoolId) {
		super(id, name, url, imageUrl);
		this.userId = userId;
		this.schoolId = schoolId;
	}

	public String getUserId() {
		return userId;
	}

	public String getSchoolId() {
		return schoolId;
	}
}
