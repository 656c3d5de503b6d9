/*
 * Wraps a single AppUtil.execute call on the stored about-screen activity in a BackgroundTask,
 * whose doTask hook makes that call.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.Context;

import com.gartetor.util.AppUtil;
import com.gartetor.util.BackgroundTask;

class AboutLibraryTask extends BackgroundTask
{
	final AboutLibraryActivity activity;

	AboutLibraryTask(AboutLibraryActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void doTask()
	{
		AppUtil.execute(activity);
	}

}
