/*
 * Reports a fling as handled only when it triggers back; any other fling returns false.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling from left to right does what back does.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener
{
	final AboutLibraryActivity activity;
	final int minDistance;
	GestureListener(AboutLibraryActivity activity, Context context)
	{
		this.activity = activity;
		this.minDistance = context.getResources().getDisplayMetrics().widthPixels / 4;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		float dx = e2.getX() - e1.getX();
		// Example: a width of 1080 gives minDistance 270; dx 300 with dy 100 passes (300 > 200),
		// but dy 160 fails.
		if (dx > minDistance && dx > 2 * Math.abs(e2.getY() - e1.getY()))
		{
			activity.onBackPressed();
			return true;
		}
		return false;
	}
}
