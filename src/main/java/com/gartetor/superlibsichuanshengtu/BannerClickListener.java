/*
 * Handles a tap on a subscription banner. With no network connection it only shows a toast. A
 * banner with a URL opens that page in WebAppViewerActivity, passing the banner's image and title,
 * with a slide transition. A banner without a URL is looked up by its id as a saved collection for
 * the current user and school, converted to a channel and opened through the fragment.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.document.ChannelConverter;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginState;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.NetworkUtil;
import com.gartetor.util.ToastUtil;

class BannerClickListener implements View.OnClickListener
{
	final SubscriptionFragment owner;
	final BannerInfo           bannerInfo;
	
	BannerClickListener(SubscriptionFragment owner, BannerInfo bannerInfo)
	{
		this.owner = owner;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		if (!NetworkUtil.isConnected(owner.activity))
		{
			ToastUtil.show(owner.activity, "请检查您的网络连接");
			return;
		}
		String url = bannerInfo.getUrl();
		String bannerId = bannerInfo.getId();
		// An empty URL means the banner refers to a collection by id; if the id is also empty or
		// no collection is found, the tap does nothing.
		if (TextUtils.isEmpty(url))
		{
			if (!TextUtils.isEmpty(bannerId))
			{
				RssCollectionsInfo rssCollection = owner.collectionsDao.getCollection(bannerId,
						LoginState.getUserId(owner.activity), LoginState.getSchoolId(owner.activity));
				if (rssCollection != null)
				{
					RssChannelInfo rssChannel = ChannelConverter.toChannelInfo(rssCollection);
					owner.openChannel(rssChannel);
				}
			}
		}
		else
		{
			Intent launchIntent = new Intent(owner.activity, WebAppViewerActivity.class);
			WebViewerParams params = new WebViewerParams();
			params.setUrl(url);
			params.setImageUrl(bannerInfo.getImageUrl());
			params.setLoadImages(true);
			params.setTitle(bannerInfo.getTitle());
			launchIntent.putExtra("webViewerParams", params);
			owner.startActivity(launchIntent);
			owner.activity.overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);
		}
	}
	
}
