/*
 * Click listener that forwards every click to the category activity's onBackPressed, so the view
 * acts as a back button.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final CategoryActivity activity;
	
	BackClickListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
	
}
