/*
 * Waits for the home grid's layout, then removes itself and installs a MenuGridAdapter built with
 * the measured grid height.
 */
package com.gartetor.superlibsichuanshengtu;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final HomeFragment fragment;
	
	GridLayoutListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@TargetApi(16)
	@Override
	public void onGlobalLayout()
	{
		// Removing first keeps later layout passes from rebuilding the adapter; this method needs
		// API 16.
		fragment.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(
				this);
		MenuGridAdapter adapter = new MenuGridAdapter(
				fragment.activity, fragment.menuItems,
				fragment.gridView.getHeight());
		fragment.gridView.setAdapter(adapter);
	}
	
}
