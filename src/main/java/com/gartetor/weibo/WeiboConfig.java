package com.gartetor.weibo;

public class WeiboConfig {
	/**
	 * Where the app's installer is offered for download.
	 */
	public static String appDownloadUrl;
}
