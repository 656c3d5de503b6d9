/*
 * Checks for an app update off the UI thread. It sends message 0 to the activity's handler, clears
 * the shared Global update fields, loads update info from the product's check URL and then sends
 * message 1.
 */
package com.gartetor.superlibsichuanshengtu;

import com.chaoxing.document.Global;
import com.chaoxing.util.ProductConfig;
import com.gartetor.UrlConfig;
import com.gartetor.util.HttpUtil;

class UpdateInfoThread extends Thread
{
	final AboutLibraryActivity activity;
	
	UpdateInfoThread(AboutLibraryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.handler.obtainMessage(0).sendToTarget();
		Global.updateInfo = "";
		Global.verName = "";
		String url = String.format(UrlConfig.CHECK_UPDATE_URL, ProductConfig.PRODUCT_ID);
		HttpUtil.loadUpdateInfo(url);
		activity.handler.obtainMessage(1).sendToTarget();
	}
}
