/*
 * Receives the result of loading one banner image and adds a banner page to the fragment's shared
 * list either way, then refreshes the pager. A failed load is routed to onComplete with a null
 * bitmap, so the banner still appears, built without an image. A successful load is saved to
 * cachePath first. Start and cancel are ignored, so a cancelled load adds no page.
 */
package com.gartetor.superlibsichuanshengtu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.ImageLoadListener;
import com.gartetor.util.BitmapUtil;

class BannerImageLoadListener implements ImageLoadListener
{
	final SubscriptionFragment owner;
	final String              cachePath;
	final BannerInfo          bannerInfo;
	
	BannerImageLoadListener(SubscriptionFragment owner, String cachePath, BannerInfo bannerInfo)
	{
		this.owner = owner;
		this.cachePath = cachePath;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onStarted(String imgUrl, View view)
	{
	}
	
	@Override
	public void onFailed(String imgUrl, View view, FailReason failReason)
	{
		onComplete(imgUrl, view, null);
	}
	
	@Override
	public void onComplete(String imgUrl, View view, Bitmap bitmap)
	{
		if (bitmap != null)
		{
			BitmapUtil.saveBitmap(bitmap, cachePath);
			owner.bannerViews.add(owner.createBannerView(bitmap, bannerInfo));
			owner.bannerAdapter.notifyDataSetChanged();
		}
		else
		{
			owner.bannerViews.add(owner.createBannerView(null, bannerInfo));
			owner.bannerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCancelled(String imgUrl, View view)
	{
	}
	
}
