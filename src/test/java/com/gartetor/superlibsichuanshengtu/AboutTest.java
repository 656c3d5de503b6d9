/*
 * Drives AboutLibraryActivity under Robolectric against the test server. Each test opens a fresh
 * screen and checks its rows, the phone, mail and share intents, the update check's version
 * comparison and dialog buttons, and leaving by fling or back. Update answers come from a
 * rewritten update.txt. Worker-thread results are awaited with waitFor, which idles the main
 * looper.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.app;
import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.open;
import static com.gartetor.Device.press;
import static com.gartetor.Device.serverFile;
import static com.gartetor.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gartetor.update.IgnoredVersionStore;
import com.gartetor.weibo.WeiboConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * The controller is kept so a test can drive the activity's lifecycle, for example pausing it.
	 */
	ActivityController<AboutLibraryActivity> controller;
	AboutLibraryActivity about;

	@Before
	public void openAbout() {
		// The server and the bound LoginService must be in place before the activity is created.
		deviceWithServer();
		controller = open(AboutLibraryActivity.class, new Intent());
		about = controller.get();
	}

	/** Checks for an update against a server that offers the given version (null: none). */
	String check(String version) throws Exception {
		// Writes update.txt as one tab-separated line holding 229, the offered version and the
		// info text, or as an empty file when version is null.
		serverFile("update.txt", version == null ? "" : "229\t" + version + "\t修复已知问题\n");
		// Earlier toasts and dialogs are cleared so the wait below reacts only to this check.
		ShadowToast.reset();
		ShadowDialog.reset();
		about.findViewById(R.id.downloadButton).performClick();
		// The check is done when downloading is cleared and either a toast or a dialog has
		// appeared.
		waitFor(() -> !about.downloading && (ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null));
		// A dialog takes precedence; otherwise the latest toast text is the result.
		return ShadowDialog.getLatestDialog() != null ? "dialog" : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void screenShowsVersionAndItsRows() {
		assertEquals("关于", ((TextView) about.findViewById(R.id.title)).getText().toString());
		// 6.2.7 is the installed version the update cases compare against.
		assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("6.2.7"));
		for (int id : new int[] { R.id.btn_back, R.id.ll_share, R.id.ll_check_update, R.id.downloadButton }) {
			assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());
		}
	}

	@Test
	public void phoneMailAndShare() {
		about.findViewById(R.id.ll_tel).performClick();
		assertEquals("tel:" + about.getString(R.string.tel_library), shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.ll_email).performClick();
		// Mail and share are wrapped in a chooser, so the real intent sits in EXTRA_INTENT.
		Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:" + about.getString(R.string.email_address), mail.getDataString());
		about.findViewById(R.id.btn_share_wx).performClick();
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the share_text string plus one trailing space, and this button sets
		// the platform extra to 2.
		assertEquals(about.getString(R.string.share_text) + " ", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(2, share.getIntExtra("platform", 0));

		// With checkActivities on, starting an intent that no activity handles fails, and the
		// screen must then show no_phone_number.
		shadowOf(app()).checkActivities(true);
		about.findViewById(R.id.ll_tel).performClick();
		assertEquals(about.getString(R.string.no_phone_number), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckComparesVersionsByNumber() throws Exception {
		assertEquals(about.getString(R.string.latest_version), check("6.2.7"));
		assertEquals(about.getString(R.string.latest_version), check("6.2"));
		assertEquals(about.getString(R.string.latest_version), check("5.9.9"));
		assertEquals("dialog", check("6.10"));
		assertEquals("dialog", check("6.2.7.1"));
		// An empty version field yields the info text as the toast, and an empty file yields
		// not_latest_version.
		assertEquals("修复已知问题", check(""));
		assertEquals(about.getString(R.string.not_latest_version), check(null));
	}

	@Test
	public void newerVersionDialogDownloadsRemindsOrIgnores() throws Exception {
		assertEquals("dialog", check("6.3.0"));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Positive must start a view of appDownloadUrl; the start is awaited rather than assumed
		// immediate.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(WeiboConfig.appDownloadUrl, shadowOf(app()).getNextStartedActivity().getDataString());

		check("6.3.0");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Negative only dismisses and stores no ignored version.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals("", IgnoredVersionStore.getIgnoredVersion(app()));

		check("6.3.0");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Neutral stores 6.3.0 as ignored, together with a nonzero time.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertEquals("6.3.0", IgnoredVersionStore.getIgnoredVersion(app()));
		assertTrue(IgnoredVersionStore.getIgnoreTime(app()) > 0);
	}

	@Test
	public void checkWhileRunningOrPausedShowsNothingNew() throws Exception {
		// While downloading is set, a click only toasts downloading instead of checking again.
		about.downloading = true;
		about.findViewById(R.id.downloadButton).performClick();
		assertEquals(about.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
		about.downloading = false;
		// Once the screen is paused, a direct checkForUpdate must show no toast.
		controller.pause();
		ShadowToast.reset();
		about.checkForUpdate();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flingRightAndBackButtonLeave() {
		long t = SystemClock.uptimeMillis();
		// A rightward drag of 590 px in 100 ms with only 10 px vertical drift must act as a fling
		// that finishes the screen with the push-down animation.
		about.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 305, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 600, 310, 0));
		assertTrue(about.isFinishing());
		assertEquals(R.anim.satchel_push_down_in, shadowOf(about).getPendingTransitionEnterAnimationResourceId());

		// A second instance tests the back button, since the first one is already finishing.
		AboutLibraryActivity other = open(AboutLibraryActivity.class, new Intent()).get();
		other.findViewById(R.id.btn_back).performClick();
		assertTrue(other.isFinishing());
	}
}
