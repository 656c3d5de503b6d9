/*
 * Sets the fetched text on the home fragment's news title view; it is posted through runOnUiThread
 * because view updates must run on the UI thread.
 */
package com.gartetor.superlibsichuanshengtu;

class NewsTitleUpdater implements Runnable
{
	final NewsTitleLoader loader;
	final String          text;
	
	NewsTitleUpdater(NewsTitleLoader loader, String text)
	{
		this.loader = loader;
		this.text = text;
	}
	
	@Override
	public void run()
	{
		loader.fragment.newsTitleView.setText(text);
	}
	
}
