/*
 * Home screen with a grid of menu titles and a one-line news headline. Each title maps in
 * onItemClick to a launch: web pages open in WebAppViewerActivity through buildWebLaunch, and the
 * others open category, subscription or shelf screens. The 续借预约 entry first asks the bound login
 * service to log in; if a login screen is started, the launch waits in pendingLaunch until request
 * 992 returns. The headline is fetched by NewsTitleLoader on its own thread.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.gartetor.AppConfig;
import com.gartetor.AppContext;
import com.gartetor.bookstore.util.BookstoreHelper;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginService;
import com.gartetor.ui.FeatureHelper;
import com.gartetor.ui.PendingAction;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.update.IgnoredVersionStore;

import java.util.ArrayList;
import java.util.Collections;

public class HomeFragment extends Fragment implements View.OnClickListener,
AdapterView.OnItemClickListener
{
/**
 * Set in onAttach; every launch and the service binding use it, so it must be set before
 * onActivityCreated.
 */
Activity                  activity;
private boolean           paused;
/**
 * Only read in onActivityResult, where it is started for request 500 after a successful login and
 * then cleared.
 */
private Intent            pendingIntent;
/**
 * Set by HomeServiceConnection when the service connects; while it is null, 续借预约 launches without
 * asking for login.
 */
protected LoginBinder     loginService;
protected HomeServiceConnection serviceConnection;
private long              lastTime      = 0;

GridView                  gridView;
TextView                  newsTitleView;
ArrayList<String>         menuItems;
private static HomeFragment       instance;
private AppContext            application;
private FeatureHelper            helper;

public HomeFragment()
{
	
}

public static HomeFragment newInstance()
{
	instance = new HomeFragment();
	return instance;
}

@Override
public void onAttach(Activity activity)
{
	super.onAttach(activity);
	this.activity = activity;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
{
	View rootView = inflater.inflate(R.layout.fragment_home, container, false);
	
	initViews(rootView);
	return rootView;
}

@Override
public void onActivityCreated(Bundle savedInstanceState)
{
	super.onActivityCreated(savedInstanceState);
	application = (AppContext)activity.getApplication();
	
	// Bound here once and unbound in onDestroy.
	if (serviceConnection == null)
	{
		serviceConnection = new HomeServiceConnection(this);
		activity.bindService(new Intent(activity, LoginService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}
	application.registerService(LoginService.SERVICE_ID);
	// The feature guide runs only when both flags are on; otherwise helper stays null, which
	// onResume and onPause check.
	if (AppConfig.ENABLE_FEATURES && AppConfig.showGuide)
	{
		helper = new FeatureHelper(activity);
		helper.start();
	}
	loadNews();
}

private void loadNews()
{
	new Thread(new NewsTitleLoader(this)).start();
}

@Override
public void onClick(View v)
{
	switch (v.getId())
	{
	case R.id.tvNews:
		startLaunch(buildWebLaunch(
				"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=3&xc=3&pageSize=20",
				"要闻"));
		break;
	default:
		break;
	}
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id)
{
	// Adapter items are the title strings from menuItems, so dispatch is by text; a title with no
	// branch does nothing.
	String title = (String)parent.getItemAtPosition(position);
	if (title == null)
	{
		return;
	}
	if ("馆藏查询".equals(title))
	{
		startLaunch(buildWebLaunch(
				"http://203.0.113.10:8085/sms/opac/search/showiphoneSearch.action", "馆藏查询"));
	}
	else if ("续借预约".equals(title))
	{
		// Only the type extra differs between the three CategoryActivity entries: 2 here, 0 for
		// 新闻公告 and 1 for 最新活动.
		Intent categoryIntent = new Intent(activity,
				CategoryActivity.class);
		categoryIntent.putExtra("type", 2);
		PendingAction pendingLaunch = new PendingAction(categoryIntent,
				R.anim.slide_in_from_right, R.anim.slide_out_to_left);
		// Launch is deferred until the login screen returns
		if (loginService != null
				&& loginService.tryLoginForResult(activity, 992))
		{
			this.pendingLaunch = pendingLaunch;
		}
		else
		{
			// Reached when the service is not bound yet or tryLoginForResult returns false, so the
			// screen opens at once.
			startLaunch(pendingLaunch);
		}
	}
	else if ("我的图书馆".equals(title))
	{
		startLaunch(buildWebLaunch(
				"http://203.0.113.10:8085/sms/mylib/mylib.jsp",
				"我的图书馆"));
	}
	else if ("数字阅读".equals(title))
	{
		Intent subscriptionIntent = new Intent(activity, SubscriptionActivity.class);
		startLaunch(new PendingAction(subscriptionIntent, R.anim.slide_in_from_right, R.anim.slide_out_to_left));
	}
	else if ("书架".equals(title))
	{
		Intent shelfIntent = new Intent(activity, BookShelf.class);
		startLaunch(new PendingAction(shelfIntent, R.anim.slide_in_from_right, R.anim.slide_out_to_left));
	}
	else if ("服务指南".equals(title))
	{
		startLaunch(buildWebLaunch(
				"http://203.0.113.10:8085/sms/more/more.jsp",
				"服务指南"));
	}
	else if ("新闻公告".equals(title))
	{
		Intent categoryIntent = new Intent(activity,
				CategoryActivity.class);
		categoryIntent.putExtra("type", 0);
		startLaunch(new PendingAction(categoryIntent,
				R.anim.slide_in_from_right, R.anim.slide_out_to_left));
	}
	else if ("最新活动".equals(title))
	{
		Intent categoryIntent = new Intent(activity,
				CategoryActivity.class);
		categoryIntent.putExtra("type", 1);
		startLaunch(new PendingAction(categoryIntent,
				R.anim.slide_in_from_right, R.anim.slide_out_to_left));
	}
	else if ("新书通报".equals(title))
	{
		startLaunch(buildWebLaunch(
				"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=2&xc=3&pageSize=20",
				"新书通报"));
	}
}

private void initViews(View rootView)
{
	gridView = (GridView)rootView.findViewById(R.id.gridView);
	menuItems = new ArrayList<String>();
	// These titles are also the keys compared in onItemClick and MenuGridAdapter, so a rename must
	// be made in all three places.
	Collections.addAll(menuItems, new String[] { "馆藏查询", "续借预约", "我的图书馆", "数字阅读", "书架", "服务指南", "新闻公告", "最新活动", "新书通报" });
	// The adapter waits for layout because MenuGridAdapter needs the grid's measured height.
	gridView.getViewTreeObserver().addOnGlobalLayoutListener(
			new GridLayoutListener(this));
	gridView.setOnItemClickListener(this);
	
	newsTitleView = (TextView)rootView.findViewById(R.id.tvNews);
	newsTitleView.setOnClickListener(this);
}

/**
 * Builds the shared web launch: the URL and title go into WebViewerParams with layout mode 1 and
 * zoom 0, started with the slide-from-right animations.
 */
public PendingAction buildWebLaunch(String url, String title)
{
	Intent launchIntent = new Intent(activity,
			WebAppViewerActivity.class);
	WebViewerParams params = new WebViewerParams();
	params.setLayoutMode(1);
	params.setUrl(url);
	params.setTitle(title);
	params.setZoom(0);
	launchIntent.putExtra("webViewerParams", params);
	return new PendingAction(launchIntent, R.anim.slide_in_from_right,
			R.anim.slide_out_to_left);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data)
{
	// Both pending launches are cleared whatever the result, so a cancelled or failed login drops
	// them instead of running them later.
	if (requestCode == 992)
	{
		if (pendingLaunch != null && resultCode == Activity.RESULT_OK)
		{
			startLaunch(pendingLaunch);
			pendingLaunch = null;
		}
		else
		{
			pendingLaunch = null;
		}
		
		if (pendingIntent != null && resultCode == Activity.RESULT_OK)
		{
			// Started from the activity with request code 500, so that result goes to the
			// activity's onActivityResult.
			activity.startActivityForResult(pendingIntent, 500);
			activity.overridePendingTransition(R.anim.zoomin,
					R.anim.zoomout);
			pendingIntent = null;
		}
		else
		{
			pendingIntent = null;
		}
	}
}

/**
 * Starts the intent with its animations and clears pendingLaunch, so a direct launch also drops
 * any launch still waiting for login.
 */
protected void startLaunch(PendingAction launch)
{
	
	activity.startActivity(launch.getIntent());
	activity.overridePendingTransition(launch.getEnterAnim(),
			launch.getExitAnim());
	pendingLaunch = null;
}

/**
 * Launch held while the login screen is open; set in onItemClick, then run or dropped in
 * onActivityResult for request 992.
 */
private PendingAction pendingLaunch = null;

@Override
public void onResume()
{
	super.onResume();
	// The paused flag is forwarded to the guide helper, if one was created.
	paused = false;
	if (helper != null)
	{
		helper.setPaused(paused);
	}
	long last = IgnoredVersionStore.getIgnoreTime(activity);
	if (last != lastTime)
	{
		lastTime = last;
	}
}

@Override
public void onPause()
{
	super.onPause();
	paused = true;
	if (helper != null)
	{
		helper.setPaused(paused);
	}
}

@Override
public void onDestroy()
{
	super.onDestroy();
	activity.unbindService(serviceConnection);
	// Passes empty user details to BookstoreHelper after unbinding.
	BookstoreHelper.setUserInfo(activity, "", "");
}

}
