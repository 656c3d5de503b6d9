/*
 * Fetches the news list page on a worker thread and takes the first <p class="title"> element by
 * non-greedy regex. It strips the opening and closing tags and hands the text to NewsTitleUpdater
 * on the UI thread.
 */
package com.gartetor.superlibsichuanshengtu;

import com.gartetor.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewsTitleLoader implements Runnable
{
	final HomeFragment fragment;
	
	NewsTitleLoader(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		try
		{
			String url = "http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=3&xc=3&pageSize=20";
			String html = NetworkUtil.getContent(url);
			// The pattern has no DOTALL flag, so it only matches a title element that sits on one
			// line.
			Pattern pattern = Pattern
					.compile("<p class=\"title\">.*?</p>");
			Matcher m = pattern.matcher(html);
			String title = "";
			// With no match the title stays empty and is still posted.
			if (m.find())
			{
				title = m.group();
			}
			title = title.replace("<p class=\"title\">", "");
			title = title.replace("</p>", "");
			fragment.activity.runOnUiThread(new NewsTitleUpdater(this, title));
		}
		catch (Exception e)
		{
			// Any failure, including a failed fetch, is only printed, and the view is not touched.
			e.printStackTrace();
		}
	}
	
}
