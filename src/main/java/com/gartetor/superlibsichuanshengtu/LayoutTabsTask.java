package com.gartetor.superlibsichuanshengtu;

/**
 * Posted from CategoryActivity.onCreate so that the tabs are laid out, and their widths known,
 * before layoutTabs chooses between the fixed tabs and the scrolling strip.
 */
class LayoutTabsTask implements Runnable
{
	final CategoryActivity activity;
	
	LayoutTabsTask(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.layoutTabs();
	}
	
}
