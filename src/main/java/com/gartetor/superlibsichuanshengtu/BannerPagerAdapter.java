/*
 * Pages over the fragment's shared bannerViews list, using each banner View itself as the page
 * key.
 */
package com.gartetor.superlibsichuanshengtu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter
{
	final SubscriptionFragment owner;
	
	BannerPagerAdapter(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public int getCount()
	{
		return owner.bannerViews.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		// Skips removal when position is outside the current list, which can happen after the list
		// changes.
		if (position >= 0 && position < owner.bannerViews.size())
			container.removeView(owner.bannerViews.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(owner.bannerViews.get(position), 0);
		return owner.bannerViews.get(position);
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so newly
		// added banners show up.
		return POSITION_NONE;
	}
}
