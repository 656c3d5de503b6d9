/*
 * Exercises SiChuanMainActivity and the screens it opens, under Robolectric. The tests cover the
 * news headline, each grid item's target and the login gate before item 1. They also cover
 * CategoryActivity's tabs and back handling, the web viewer, and the search tab with the
 * double-back exit. Setup starts the test server and waits until the grid has an adapter before
 * any test touches it.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.app;
import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.open;
import static com.gartetor.Device.serverFile;
import static com.gartetor.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginService;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.WebAppViewerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	SiChuanMainActivity main;

	@Before
	public void openMain() throws Exception {
		deviceWithServer();
		main = open(SiChuanMainActivity.class, new Intent()).get();
		waitFor(() -> ((GridView) main.findViewById(R.id.gridView)).getAdapter() != null);
	}

	TextView news() {
		return (TextView) main.findViewById(R.id.tvNews);
	}

	Intent clickItem(int position) {
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		// Clicks with a null view and the position as id, then returns and consumes the intent the
		// click started.
		grid.performItemClick(null, position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	static WebViewerParams params(Intent intent) {
		return intent.getParcelableExtra("webViewerParams");
	}

	@Test
	public void headlineIsTheServersFirstNewsTitleAndOpensTheNewsList() throws Exception {
		// The headline must become the first news title the server's data lists.
		waitFor(() -> "四川省图书馆春季阅读月活动开幕".contentEquals(news().getText()));
		news().performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WebAppViewerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("要闻", params(intent).getTitle());
		// The headline opens the news list page with the type=3 query and page size 20.
		assertTrue(params(intent).getUrl().endsWith("showNewsList.action?type=3&xc=3&pageSize=20"));

		// Rewriting news.txt and opening a new instance shows that the headline follows the server
		// data.
		serverFile("news.txt", "3\t新书上架\n");
		SiChuanMainActivity other = open(SiChuanMainActivity.class, new Intent()).get();
		waitFor(() -> "新书上架".contentEquals(((TextView) other.findViewById(R.id.tvNews)).getText()));
	}

	@Test
	public void gridItemsOpenTheirScreens() {
		// Both arrays are indexed by grid position. A title means the item opens a titled web page
		// under the server's sms path; otherwise the started class name must end with the listed
		// screen. Position 1 is skipped because it needs login.
		String[] pages = { "馆藏查询", null, "我的图书馆", null, null, "服务指南", null, null, "新书通报" };
		String[] screens = { null, null, null, "SubscriptionActivity", "com.chaoxing.bookshelf.BookShelf", null,
				"CategoryActivity", "CategoryActivity", null };
		for (int i = 0; i < 9; i++) {
			if (i == 1) {
				continue;
			}
			Intent intent = clickItem(i);
			if (pages[i] != null) {
				assertEquals(pages[i], params(intent).getTitle());
				assertTrue(params(intent).getUrl().startsWith("http://203.0.113.10:8085/sms/"));
			} else {
				assertTrue(intent.getComponent().getClassName().endsWith(screens[i]));
			}
		}
		// Positions 6 and 7 both open CategoryActivity, and the type extra tells them apart: 0 and
		// 1.
		assertEquals(0, clickItem(6).getIntExtra("type", -1));
		assertEquals(1, clickItem(7).getIntExtra("type", -1));
	}

	@Test
	public void renewalAsksForLoginFirstAndOpensOnlyAfterIt() {
		// Without login, item 1 starts the login screen for a result with request code 992.
		Intent login = clickItem(1);
		assertEquals(SiChuanShengLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(992, shadowOf(main).getNextStartedActivityForResult().requestCode);
		// A cancelled login starts nothing; an OK result opens CategoryActivity with type 2.
		main.onActivityResult(992, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		clickItem(1);
		main.onActivityResult(992, Activity.RESULT_OK, null);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(2, category.getIntExtra("type", -1));
	}

	@Test
	public void categoryTabsFollowThePagerAndBackUsesThePageHistoryFirst() throws Exception {
		// Type 0 gives a four-tab category whose second tab has the expected title.
		CategoryActivity category = open(CategoryActivity.class,
				new Intent(app(), CategoryActivity.class).putExtra("type", 0)).get();
		assertEquals("新闻公告", ((TextView) category.findViewById(R.id.title)).getText().toString());
		assertEquals(4, category.tabViews.size());
		assertEquals("本馆新闻", category.tabTitles.get(1).getText().toString());
		LinearLayout fixed = (LinearLayout) category.findViewById(R.id.fixedTabContainer);
		// The tabs sit either in a fixed row or in a scrolling strip, so either one being visible
		// passes.
		assertTrue(fixed.getVisibility() == View.VISIBLE
				|| category.findViewById(R.id.tabScroll).getVisibility() == View.VISIBLE);

		// Clicking the third tab must move the pager and currentIndex to 2, give that tab the
		// focus background and leave the first tab with the normal one.
		category.tabViews.get(2).performClick();
		waitFor(() -> category.currentIndex == 2);
		ViewPager pager = (ViewPager) category.findViewById(R.id.viewPager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.bg_category_mark_focus, shadowOf(category.tabViews.get(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bg_category_mark, shadowOf(category.tabViews.get(0).getBackground()).getCreatedFromResId());

		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
		// locates the third page's fragment.
		WebAppViewerFragment page = (WebAppViewerFragment) category.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
		WebView web = (WebView) page.getView().findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("type=4&xc=3&pageSize=20"));
		// The action button goes back in the page while it has history; once the history is empty,
		// Back finishes the screen.
		shadowOf(web).setCanGoBack(true);
		category.findViewById(R.id.btn_action).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(category.isFinishing());
		shadowOf(web).setCanGoBack(false);
		category.onBackPressed();
		assertTrue(category.isFinishing());

		// An unknown type 5 still opens, and its action button finishes the screen.
		CategoryActivity unknown = open(CategoryActivity.class,
				new Intent(app(), CategoryActivity.class).putExtra("type", 5)).get();
		unknown.findViewById(R.id.btn_action).performClick();
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void webViewerLoadsTheUrlWithItsTitle() {
		// Layout mode 1 must show the title bar with the given title and load the URL unchanged.
		WebViewerParams params = new WebViewerParams();
		params.setLayoutMode(1);
		params.setTitle("服务指南");
		params.setUrl("http://203.0.113.10:8085/sms/more/more.jsp");
		WebAppViewerActivity viewer = open(WebAppViewerActivity.class,
				new Intent(app(), WebAppViewerActivity.class).putExtra("webViewerParams", params)).get();
		TextView title = (TextView) viewer.findViewById(R.id.title);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("服务指南", title.getText().toString());
		assertEquals(params.getUrl(), shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void searchTabLoadsOnceAndBackPressesLeaveTheApp() throws Exception {
		main.findViewById(R.id.tab2).performClick();
		// Runs the tab switch's pending fragment transaction now so the search fragment can be
		// looked up.
		main.getSupportFragmentManager().executePendingTransactions();
		WebAppViewerFragment search = (WebAppViewerFragment) main.getSupportFragmentManager().findFragmentById(R.id.searchFragment);
		WebView web = (WebView) search.getView().findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("showiphoneSearch.action"));
		main.findViewById(R.id.tab1).performClick();
		main.findViewById(R.id.tab2).performClick();
		// Switching away and back reuses the same fragment instance, so the search page is loaded
		// only once.
		assertSame(search, main.getSupportFragmentManager().findFragmentById(R.id.searchFragment));

		shadowOf(web).setCanGoBack(true);
		// Back first goes back in the search page's history.
		main.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(false);

		// With no history left, the first Back only shows back_press_hint.
		main.onBackPressed();
		assertEquals(main.getString(R.string.back_press_hint), ShadowToast.getTextOfLatestToast());
		// Waiting 2.2 s lets the hint's window pass, so the next Back counts as a first press
		// again and must not finish.
		Thread.sleep(2200);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// A second Back right after it finishes the screen, which also stops LoginService.
		main.onBackPressed();
		waitFor(() -> main.isFinishing());
		assertEquals(LoginService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}
}
