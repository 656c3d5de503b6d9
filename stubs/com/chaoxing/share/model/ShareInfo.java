// Stand-in for the social share SDKs' message: what to share and where.
package com.chaoxing.share.model;

public class ShareInfo {
	private String content;
	private int platform;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}
}
