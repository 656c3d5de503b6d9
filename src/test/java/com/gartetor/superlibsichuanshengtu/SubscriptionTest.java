/*
 * Opens the subscription page as a user would, through the fourth home grid item, and waits until
 * its fragment has built three banner views. The tests then check the guest header and cached
 * banners, banner rotation timed on the main looper, banner taps with and without a network,
 * channel search with its login prompt, and the subscribed list across login and logout. Logins go
 * through LoginTest.login while the page stays open, and the fragment's header and login tip
 * update without the test resuming it.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.app;
import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.open;
import static com.gartetor.Device.press;
import static com.gartetor.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.chaoxing.util.GlobalConfig;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;
import com.gartetor.ui.settings.RssFavoriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
	/**
	 * Used here only to log out directly.
	 */
	LoginBinder binder;
	SubscriptionActivity page;
	SubscriptionFragment fragment;

	@Before
	public void openFromHome() throws Exception {
		binder = (LoginBinder) deviceWithServer().onBind(null);
		SiChuanMainActivity main = open(SiChuanMainActivity.class, new Intent()).get();
		waitFor(() -> ((android.widget.GridView) main.findViewById(R.id.gridView)).getAdapter() != null);
		((android.widget.GridView) main.findViewById(R.id.gridView)).performItemClick(null, 3, 3);
		page = open(SubscriptionActivity.class, shadowOf(main).getNextStartedActivity()).get();
		fragment = (SubscriptionFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
		// Banner views are built later than page creation, so setup waits until all three exist.
		waitFor(() -> fragment.bannerViews.size() == 3);
	}

	void idleFor(long ms) {
		// Advances the main looper's clock, so delayed posts such as the banner rotation run as
		// time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	String name() {
		return ((TextView) fragment.getView().findViewById(R.id.userName)).getText().toString();
	}

	ListView list(int id) {
		return (ListView) fragment.getView().findViewById(id);
	}

	/** Searches the server's channels for the keyword and taps the first result. */
	void subscribeFirst(String keyword) throws Exception {
		fragment.getView().findViewById(R.id.searchButton).performClick();
		fragment.searchInput.setText(keyword);
		fragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list(R.id.resultList).getCount() > 0 && !fragment.loadingHelper.isShowing());
		list(R.id.resultList).performItemClick(null, 0, 0);
	}

	/**
	 * Returns the index of the dot whose ColorDrawable background has the selection colour
	 * 0xFF3A8EE6, or -1 when no dot has it.
	 */
	int selectedDot() {
		for (int i = 0; i < fragment.bannerIndicator.getContainer().getChildCount(); i++) {
			if (((ColorDrawable) fragment.bannerIndicator.getContainer().getChildAt(i).getBackground()).getColor() == 0xFF3A8EE6) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void guestHeaderAndServerBannersWithCachedImages() {
		assertEquals(page.getString(R.string.subscription_guest), name());
		assertEquals(R.drawable.common_head_bg, shadowOf(fragment.avatarImage.getDrawable()).getCreatedFromResId());
		assertEquals(3, fragment.bannerItems.size());
		for (String id : new String[] { "1", "ch2", "3" }) {
			// Each banner's image is cached under rootDir/banners, named by its banner id.
			assertTrue(new File(GlobalConfig.rootDir, "banners/" + id + ".png").exists());
		}
		assertEquals(0, list(R.id.channelList).getCount());
	}

	@Test
	public void bannersFlipEvery4500MsWrapAndASwipeRestartsTheWait() {
		assertEquals(0, fragment.currentIndex);
		// One 4500 ms period moves the banner to 1, and the indicator follows. Two more periods go
		// to 2 and wrap back to 0.
		idleFor(4500);
		assertEquals(1, fragment.currentIndex);
		assertEquals(1, selectedDot());
		idleFor(4500);
		idleFor(4500);
		assertEquals(0, fragment.currentIndex);
		assertEquals(0, selectedDot());
		// A swipe 2000 ms into the wait restarts the timer. 4000 ms after the swipe, 6000 ms since
		// the last flip, the index is still 2. The flip comes 4500 ms after the swipe and wraps to
		// 0.
		idleFor(2000);
		fragment.bannerPager.setCurrentItem(2);
		idleFor(4000);
		assertEquals(2, fragment.currentIndex);
		idleFor(500);
		assertEquals(0, fragment.currentIndex);
	}

	@Test
	public void bannerTapsOpenTheirUrlOrSubscribedChannelAndNeedTheNetwork() throws Exception {
		waitFor(LoginTest.login("reader01", "pass01")::isFinishing);
		subscribeFirst("四川");
		Set<String> opened = new HashSet<String>();
		// With a channel subscribed, the three banners open three distinct urls: an activity page,
		// the channel page ch2 and one more.
		for (View banner : fragment.bannerViews) {
			banner.performClick();
			WebViewerParams params = shadowOf(page).getNextStartedActivity().getParcelableExtra("webViewerParams");
			opened.add(params.getUrl());
		}
		assertTrue(opened.contains("http://m.reader.example/activity/1.html"));
		assertTrue(opened.contains("http://m.reader.example/rss/ch2.html"));
		assertEquals(3, opened.size());

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a banner tap starts nothing and only shows the network toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		fragment.bannerViews.get(0).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchNeedsAKeywordAndLoginThenSubscribes() throws Exception {
		fragment.getView().findViewById(R.id.searchButton).performClick();
		// The panels swap with an animation, hence the 1000 ms idle. The search button also raises
		// the soft keyboard.
		idleFor(1000);
		assertEquals(View.VISIBLE, fragment.secondPanel.getVisibility());
		assertEquals(View.GONE, fragment.firstPanel.getVisibility());
		InputMethodManager keyboard = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
		waitFor(() -> shadowOf(keyboard).isSoftInputVisible());
		// Searching with no keyword only shows the subscription_empty_keyword toast.
		fragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(page.getString(R.string.subscription_empty_keyword), ShadowToast.getTextOfLatestToast());

		subscribeFirst("日报");
		assertEquals(2, list(R.id.resultList).getCount());
		// Tapping a result while logged out shows loginTip. Its positive button starts the login
		// screen, and logging in there dismisses the tip and fills in the header name.
		AlertDialog tip = fragment.loginTip;
		assertTrue(tip.isShowing());
		press(tip, DialogInterface.BUTTON_POSITIVE);
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(SiChuanShengLoginActivity.class.getName(), login.getComponent().getClassName());
		waitFor(LoginTest.login("reader01", "pass01")::isFinishing);
		assertFalse(tip.isShowing());
		assertEquals("reader01", name());

		// Logged in, the same tap subscribes. The search panel closes after its animation and the
		// channel list holds the second result.
		list(R.id.resultList).performItemClick(null, 1, 1);
		idleFor(1000);
		assertEquals(View.GONE, fragment.secondPanel.getVisibility());
		assertEquals(1, list(R.id.channelList).getCount());
		assertEquals("四川日报", list(R.id.channelList).getItemAtPosition(0).toString());
	}

	@Test
	public void subscribedChannelOpensAndLogoutShowsGuestViewAndBackSlidesOut() throws Exception {
		waitFor(LoginTest.login("reader02", "pass02")::isFinishing);
		subscribeFirst("读书");
		// A subscribed channel opens in the web viewer with its own title and url, and
		// RssFavoriteActivity lists it too.
		list(R.id.channelList).performItemClick(null, 0, 0);
		WebViewerParams params = shadowOf(page).getNextStartedActivity().getParcelableExtra("webViewerParams");
		assertEquals("读书周刊", params.getTitle());
		assertEquals("http://m.reader.example/rss/ch4.html", params.getUrl());
		RssFavoriteActivity favorites = open(RssFavoriteActivity.class, new Intent()).get();
		assertEquals("读书周刊", favorites.getListAdapter().getItem(0).toString());

		// Logging out through the binder switches the open fragment to the guest header and
		// empties the channel list.
		binder.logout(page);
		assertEquals(LoginState.LOGGED_OUT, LoginState.getLoginStatus(app()));
		assertEquals(page.getString(R.string.subscription_guest), name());
		assertEquals(0, list(R.id.channelList).getCount());

		// Back finishes the page with the slide_from_left enter animation.
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(R.anim.slide_from_left, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
	}
}
