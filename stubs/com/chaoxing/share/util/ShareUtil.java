// Stand-in for the social share SDKs (1 Sina Weibo, 2 WeChat): offers the content through the system's share chooser.
package com.chaoxing.share.util;

import android.content.Context;
import android.content.Intent;

import com.chaoxing.share.model.ShareInfo;

public class ShareUtil {
	public static void share(Context context, ShareInfo info) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, info.getContent()).putExtra("platform", info.getPlatform());
		context.startActivity(Intent.createChooser(send, null));
	}
}
