/*
 * Click listener bound to one tab index; a click smooth-scrolls the category pager to that page.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	final CategoryActivity activity;
	
	private int            tabIndex;
	
	TabClickListener(CategoryActivity activity, int index)
	{
		this.activity = activity;
		this.tabIndex = index;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.viewPager.setCurrentItem(tabIndex, true);
	}
	
}
