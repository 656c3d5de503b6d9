/*
 * From its own thread, sends message 1 to the banner handler with a 4.5-second delay.
 */
package com.gartetor.superlibsichuanshengtu;

class FirstFlipThread extends Thread
{
	final SubscriptionFragment owner;
	
	FirstFlipThread(SubscriptionFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.bannerHandler.sendEmptyMessageDelayed(1, 1 * 1000 + 3500);
	}
}
