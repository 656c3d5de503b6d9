/*
 * Keeps the category tab strip in step with the pager. On each page change it scrolls the strip so
 * the selected tab is visible, then restyles all tabs so only the selected one looks focused. It
 * reads and writes the activity's tabWidths, scrollWidth and currentIndex, which decides the
 * scroll direction.
 */
package com.gartetor.superlibsichuanshengtu;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

class CategoryPageChangeListener implements ViewPager.OnPageChangeListener
{
	final CategoryActivity activity;
	
	CategoryPageChangeListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// Out-of-range positions are ignored, leaving the styles and currentIndex unchanged.
		if (position < 0 || position >= activity.tabViews.size())
		{
			return;
		}
		// Tab widths are measured lazily, once the tabs have been laid out
		if (activity.tabWidths == null || activity.tabWidths.isEmpty())
		{
			activity.scrollWidth = activity.tabScroll.getWidth();
			activity.tabWidths = new ArrayList<Integer>();
			for(int i = 0; i < activity.tabViews.size(); i++)
			{
				activity.tabWidths.add(activity.tabViews.get(i).getWidth());
			}
		}
		// Moving right sums the widths through the selected tab plus half of the next one, and
		// scrolls so that point sits at the strip's right edge. With 100px tabs, a 250px strip and
		// position 2, width is 300 + 50 = 350, so the strip scrolls to 100.
		if (position > activity.currentIndex)
		{
			int width = 0;
			for(int i = 0; i <= position; i++)
			{
				width += activity.tabWidths.get(i);
			}
			if (position < activity.tabViews.size() - 1)
			{
				width += activity.tabWidths.get(position + 1) / 2;
			}
			if (width > activity.scrollWidth)
			{
				activity.tabScroll.smoothScrollTo(width - activity.scrollWidth, 0);
			}
		}
		else
		{
			// Left edge of the selected tab minus half of the previous. With 100px tabs and
			// position 2, this is 150, so a strip scrolled past 150 scrolls back to 150.
			int width = 0;
			for(int i = 0; i < position; i++)
			{
				width += activity.tabWidths.get(i);
			}
			if (position > 0)
			{
				width -= (activity.tabWidths.get(position - 1) / 2);
			}
			if (width < activity.tabScroll.getScrollX())
			{
				activity.tabScroll.smoothScrollTo(width, 0);
			}
		}

		// Every tab is reset to normal first, so exactly one tab ends up focused.
		for (int i = 0; i < activity.tabViews.size(); i++)
		{
			activity.tabViews.get(i).setBackgroundResource(
					R.drawable.bg_category_mark);
			activity.tabTitles.get(i).setTextAppearance(
					activity, R.style.TextTabNormal);
		}
		activity.tabViews.get(position).setBackgroundResource(
				R.drawable.bg_category_mark_focus);
		activity.tabTitles.get(position).setTextAppearance(
				activity, R.style.TextTabFocus);
		activity.currentIndex = position;
	}
	
}
