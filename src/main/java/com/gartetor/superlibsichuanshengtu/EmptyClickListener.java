/*
 * Click listener with an empty body; attaching it makes a view take clicks without any action.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
	final CategoryActivity activity;
	
	EmptyClickListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
	}
	
}
