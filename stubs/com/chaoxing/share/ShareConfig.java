// Stand-in for the social share SDKs' settings.
package com.chaoxing.share;

public class ShareConfig {
	public static String weixinAppId;
}
