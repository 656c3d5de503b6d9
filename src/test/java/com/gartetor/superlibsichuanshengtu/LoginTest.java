/*
 * Drives the reader login flows. Each test starts from deviceWithServer, and calling onBind on the
 * service it returns gives the LoginBinder. A RecordingListener on that binder turns callbacks
 * into the events list, so tests can check which callbacks fired and in what order. The static
 * login helper fills in and submits the login screen, and SubscriptionTest reuses it. The tests
 * cover the login screen, automatic login of a saved account, the user centre tab, items that need
 * a login, the message centre, the feedback mail and cache clearing in settings.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.message.push.PushMessageListener;
import com.gartetor.messagecenter.MessageCenterActivity;
import com.gartetor.push.PushManager;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginListener;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginState;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.LoginActivity;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.ui.settings.LearningPortfolio;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.ui.settings.RssFavoriteActivity;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.ui.settings.SettingsActivity;
import com.gartetor.util.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Replaced before each test; some tests also call login and logout on it directly.
	 */
	LoginBinder binder;
	/**
	 * JUnit creates a new instance for each test method, so the list starts empty per test. A test
	 * that wants to ignore earlier callbacks clears it itself.
	 */
	final List<String> events = new ArrayList<String>();

	@Before
	public void device() {
		// Calling onBind directly gives the binder without a ServiceConnection or bindService
		// round trip.
		binder = (LoginBinder) deviceWithServer().onBind(null);
		// The listener must be set before any login happens, or the first onLoginSuccess would not
		// be recorded.
		binder.setLoginListener(new RecordingListener(events));
	}

	/** Logs in through the login screen; returns the screen. */
	static LoginActivity login(String name, String password) throws Exception {
		LoginActivity screen = open(SiChuanShengLoginActivity.class, new Intent()).get();
		((EditText) screen.findViewById(R.id.et_name)).setText(name);
		((EditText) screen.findViewById(R.id.et_password)).setText(password);
		// The click only starts the check, so the helper returns at once. Callers that need the
		// outcome wait on isFinishing.
		screen.findViewById(R.id.btn_login).performClick();
		return screen;
	}

	@Test
	public void loginScreenChecksTheAccountWithTheServer() throws Exception {
		SiChuanMainActivity main = open(SiChuanMainActivity.class, new Intent()).get();
		// Returns true when it had to start the login screen. After a successful login the same
		// call returns false, as the check further down shows. 7 is the request code passed
		// through.
		assertTrue(binder.tryLoginForResult(main, 7));
		assertEquals(SiChuanShengLoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

		LoginActivity empty = login("reader01", "");
		// An empty password is rejected on the screen itself, with the login_empty toast, and the
		// screen stays open.
		assertEquals(main.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		LoginActivity wrong = login("reader01", "nope");
		// The test waits for the error toast instead of checking right after the click. The login
		// state stays LOGGED_OUT afterwards.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());
		assertEquals(LoginState.LOGGED_OUT, LoginState.getLoginStatus(app()));

		LoginActivity right = login("reader01", "pass01");
		// On success the screen finishes with RESULT_OK, the state becomes LOGGED_IN, UserInfo.id
		// becomes 1001, and exactly one onLoginSuccess is recorded.
		waitFor(right::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
		assertEquals(LoginState.LOGGED_IN, LoginState.getLoginStatus(app()));
		assertEquals("1001", UserInfo.id);
		assertEquals("[success]", events.toString());
		assertFalse(binder.tryLoginForResult(main, 7));

		LoginActivity closed = open(SiChuanShengLoginActivity.class, new Intent()).get();
		// Closing without logging in finishes with RESULT_CANCELED and the slide_from_left enter
		// animation.
		closed.findViewById(R.id.btn_close).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
		assertEquals(R.anim.slide_from_left, shadowOf(closed).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void savedAccountLogsInOnStartAndARefusedOneIsLoggedOut() throws Exception {
		waitFor(login("reader02", "pass02")::isFinishing);
		events.clear();
		// Writing pid -1 into the login_state preferences makes getLoginStatus report AUTO_LOGIN
		// while the account stays saved. Opening the main screen then logs reader02 in again
		// without the login screen.
		app().getSharedPreferences("login_state", 0).edit().putInt("pid", -1).commit();
		assertEquals(LoginState.AUTO_LOGIN, LoginState.getLoginStatus(app()));
		open(SiChuanMainActivity.class, new Intent());
		waitFor(() -> LoginState.getLoginStatus(app()) == LoginState.LOGGED_IN);
		assertEquals("1002", UserInfo.id);

		// The same pid -1 step, this time with a changed saved password, so a login started on the
		// binder fails. It fires onLoginFailed and leaves the state LOGGED_OUT.
		app().getSharedPreferences("login_state", 0).edit().putInt("pid", -1).putString("password", "changed").commit();
		binder.login(app(), false);
		waitFor(() -> events.contains("failed"));
		assertEquals(LoginState.LOGGED_OUT, LoginState.getLoginStatus(app()));
	}

	/**
	 * The tab click only queues a fragment transaction. executePendingTransactions runs it now, so
	 * the fragment in readingFragment exists when it is looked up.
	 */
	UserCenterFragment userCenter(SiChuanMainActivity main) {
		main.findViewById(R.id.tab3).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		return (UserCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.readingFragment);
	}

	@Test
	public void userCentreShowsGuestOrUserWithAvatarAndLogsOut() throws Exception {
		SiChuanMainActivity main = open(SiChuanMainActivity.class, new Intent()).get();
		UserCenterFragment centre = userCenter(main);
		View root = centre.getView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.guest_label).getVisibility());
		assertEquals(R.drawable.avatar_user_default, shadowOf(((ImageView) root.findViewById(R.id.ivAvatar)).getDrawable()).getCreatedFromResId());
		root.findViewById(R.id.login_entry).performClick();
		// As a guest the entry starts a login request with code 886. Main's onActivityResult
		// handles the same code, as the gated-item test shows.
		assertEquals(886, shadowOf(main).getNextStartedActivityForResult().requestCode);

		waitFor(login("reader01", "pass01")::isFinishing);
		File avatar = new File(LoginState.getAvatarFilePath(app()));
		// The avatar file does not exist yet right after login. onResume is called by hand to make
		// the fragment read the logged-in state, and the file then appears later, hence the wait
		// at the end.
		assertFalse(avatar.exists());
		centre.onResume();
		assertEquals("reader01", ((TextView) root.findViewById(R.id.tvName)).getText().toString());
		assertEquals("读者证号 0001 · 普通读者", ((TextView) root.findViewById(R.id.tvDetails)).getText().toString());
		assertEquals(View.GONE, root.findViewById(R.id.guest_label).getVisibility());
		waitFor(avatar::exists);

		// Once logged in, the same entry starts LoginInfoActivity with a plain start instead of a
		// login request.
		root.findViewById(R.id.login_entry).performClick();
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginInfoActivity.class.getName(), info.getComponent().getClassName());
		LoginInfoActivity infoScreen = open(LoginInfoActivity.class, info).get();
		// Logout from the info screen fires onLogout and leaves an empty saved user name. The
		// centre shows the guest label again after its next onResume.
		infoScreen.findViewById(R.id.btn_logout).performClick();
		assertTrue(events.contains("logout"));
		assertEquals("", LoginState.getUserName(app()));
		centre.onResume();
		assertEquals(View.VISIBLE, root.findViewById(R.id.guest_label).getVisibility());
	}

	@Test
	public void itemsNeedingLoginPromptThenOpenAfterLogin() throws Exception {
		SiChuanMainActivity main = open(SiChuanMainActivity.class, new Intent()).get();
		View root = userCenter(main).getView();
		// A gated item first shows an AlertDialog. Its positive button starts login request 886,
		// and a RESULT_OK for 886 then opens the item that asked, here the scanned records.
		root.findViewById(R.id.scannedItem).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals(886, shadowOf(main).getNextStartedActivityForResult().requestCode);
		main.onActivityResult(886, Activity.RESULT_OK, null);
		assertEquals(ScannedRecordsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Clearing earlier starts lets the null check below show that a cancelled login opens
		// nothing.
		shadowOf(main).clearNextStartedActivities();
		root.findViewById(R.id.borrowItem).performClick();
		main.onActivityResult(886, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());

		root.findViewById(R.id.portfolioItem).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(886, shadowOf(main).getNextStartedActivityForResult().requestCode);
		// This time a real login runs and its own result code is fed back, so the portfolio opens
		// with a url ending in the user id 1001.
		LoginActivity screen = login("reader01", "pass01");
		waitFor(screen::isFinishing);
		main.onActivityResult(886, shadowOf(screen).getResultCode(), null);
		Intent portfolio = shadowOf(main).getNextStartedActivity();
		assertEquals(LearningPortfolio.class.getName(), portfolio.getComponent().getClassName());
		assertTrue(portfolio.getStringExtra("url").endsWith("uid=1001"));
		// Once logged in, the item opens at once, with no prompt.
		root.findViewById(R.id.portfolioItem).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("uid=1001"));
		root.findViewById(R.id.borrowItem).performClick();
		// Logged in, borrowItem starts BorrowingInformationLoading for result 500 with the
		// open_enter2 animation. Robolectric records this start in both the for-result list and
		// the plain list, so both getters see it.
		assertEquals(500, shadowOf(main).getNextStartedActivityForResult().requestCode);
		assertEquals(BorrowingInformationLoading.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.open_enter2, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		// The two arrays are paired by index. These items need no login and open their screens
		// directly.
		Class<?>[] screens = { RssFavoriteActivity.class, MessageCenterActivity.class, FeedbackActivity.class,
				SettingsActivity.class, AboutLibraryActivity.class };
		int[] items = { R.id.favoriteItem, R.id.messageItem, R.id.feedbackItem, R.id.settingsItem, R.id.aboutItem };
		for (int i = 0; i < items.length; i++) {
			root.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void messageCentreListsPushedMessages() throws Exception {
		MessageCenterActivity none = open(MessageCenterActivity.class, new Intent()).get();
		// With no messages, the adapter holds a single placeholder row with the no_messages text.
		assertEquals(none.getString(R.string.no_messages), none.getListAdapter().getItem(0));
		PushManager.getInstance().register(app(), new PushMessageListener());
		// Each poll opens a new message centre, so the list is read again until the two pushed
		// messages show.
		waitFor(() -> open(MessageCenterActivity.class, new Intent()).get().getListAdapter().getCount() == 2);
	}

	@Test
	public void feedbackNeedsTextThenMailsIt() {
		FeedbackActivity feedback = open(FeedbackActivity.class, new Intent()).get();
		feedback.findViewById(R.id.btn_send).performClick();
		assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("开馆时间能延长吗");
		feedback.findViewById(R.id.btn_send).performClick();
		// The started intent is a chooser, so the mail intent sits in its EXTRA_INTENT extra. It
		// is addressed with mailto to email_address and carries the typed text.
		Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:" + feedback.getString(R.string.email_address), mail.getDataString());
		assertEquals("开馆时间能延长吗", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsClearsTheCachedAvatar() throws Exception {
		waitFor(login("reader01", "pass01")::isFinishing);
		File avatar = new File(LoginState.getAvatarFilePath(app()));
		// The test creates the avatar file itself, so the check sees clearCacheItem delete it
		// whether or not a download has arrived.
		assertTrue(avatar.createNewFile());
		open(SettingsActivity.class, new Intent()).get().findViewById(R.id.clearCacheItem).performClick();
		assertFalse(avatar.exists());
	}

	/**
	 * Appends one word per callback to the shared list. onLoginCanceled adds nothing, so a cancel
	 * leaves no trace in events.
	 */
	static class RecordingListener implements LoginListener {
		final List<String> events;

		RecordingListener(List<String> events) {
			this.events = events;
		}

		public void onLoginFailed(int loginState) {
			events.add("failed");
		}

		public void onLoginSuccess(int loginState) {
			events.add("success");
		}

		public void onLoginCanceled(int taskId) {
		}

		public void onLogout(int loginState) {
			events.add("logout");
		}

		public void onLoginError(int taskId, String message) {
			events.add("error");
		}
	}
}
