/*
 * Tests how the main screen routes scanned or typed codes. The scan helper opens the scanner from
 * main's scan button, either types a code and scans it or picks manual input, then feeds the
 * scanner's result back to main and returns whatever main starts next. The tests cover routing by
 * kind of code, ScanCodeUtil's ISBN check digits, the typed-ISBN search panel, the codes
 * CaptureISBNLoading records, and the borrow machine flow with its exit dialog.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.app;
import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.open;
import static com.gartetor.Device.press;
import static com.gartetor.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.util.ScanCodeUtil;
import com.google.zxing.client.android.CaptureActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	SiChuanMainActivity main;

	@Before
	public void openMain() {
		deviceWithServer();
		main = open(SiChuanMainActivity.class, new Intent()).get();
	}

	/** Opens the scanner from the main screen and "scans" the code, or asks to type one (null). */
	Intent scan(String code) {
		// Robolectric records each startActivityForResult in both the for-result list and the
		// plain list. Draining them in step keeps stale entries from being taken as this scan's
		// request.
		while (shadowOf(main).getNextStartedActivityForResult() != null) {
			shadowOf(main).getNextStartedActivity();
		}
		main.findViewById(R.id.scanBtn).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// receiveResult finds the request code from the request's intent, so passing
		// request.intent back makes main see 991.
		assertEquals(991, request.requestCode);
		// Pops the same scanner start from the plain list, so the value returned below is only
		// what main starts in response to the result.
		shadowOf(main).getNextStartedActivity();
		CaptureActivity2 scanner = open(CaptureActivity2.class, request.intent).get();
		if (code == null) {
			// Manual input returns to main without a code. Main then shows its search panel and
			// starts nothing.
			scanner.inputButton.performClick();
		} else {
			scanner.codeInput.setText(code);
			scanner.scanButton.performClick();
		}
		shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void scannedCodesGoWhereTheirKindSays() {
		main.findViewById(R.id.scanBtn).performClick();
		assertEquals(R.anim.slide_from_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		// Codes prefixed BORROWMACHINE: go to CaptureISBNLoading, urls go to ACTION_VIEW, and
		// anything else starts nothing and shows the not_bookmark toast.
		Intent borrow = scan("BORROWMACHINE:0001");
		assertEquals(CaptureISBNLoading.class.getName(), borrow.getComponent().getClassName());
		Intent url = scan("http://m.reader.example/activity/1.html");
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertNull(scan("not a code"));
		assertEquals(main.getString(R.string.not_bookmark), ShadowToast.getTextOfLatestToast());

		// While logged out, a valid ISBN first starts the login screen, and the 666 result decides
		// what happens. A cancel drops the code; RESULT_OK opens the search with the code exactly
		// as scanned, hyphens included.
		assertEquals(SiChuanShengLoginActivity.class.getName(), scan("978-7-5366-9293-0").getComponent().getClassName());
		main.onActivityResult(666, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		scan("7-5366-9293-5");
		main.onActivityResult(666, Activity.RESULT_OK, null);
		assertEquals("7-5366-9293-5", shadowOf(main).getNextStartedActivity().getStringExtra("CaptureIsbn"));

		// Manual input starts nothing, shows the search panel and leaves the ISBN field empty.
		assertNull(scan(null));
		View panel = main.findViewById(R.id.search_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("", main.isbnInput.getText().toString());
	}

	@Test
	public void isbnRulesCheckTheCheckDigit() {
		// Hyphens and spaces are dropped. For ISBN-10 the first nine digits are weighted 10 down
		// to 2: here they sum to 303, 303 mod 11 is 6, and 11 - 6 = 5 matches the last digit.
		assertEquals("7536692935", ScanCodeUtil.parseIsbn("7-5366-9293-5"));
		// A lowercase x is accepted and returned as X. The nine digits of 080442957X sum to 199,
		// 199 mod 11 is 1, and 11 - 1 = 10 is written X.
		assertEquals("080442957X", ScanCodeUtil.parseIsbn("0 8044 2957 x"));
		// ISBN-13 weights alternate 1 and 3. 978753669293 sums to 130, so only 0 is a valid last
		// digit, and 9787536692931 below gives null.
		assertEquals("9787536692930", ScanCodeUtil.parseIsbn("978-7-5366-9293-0"));
		assertNull(ScanCodeUtil.parseIsbn("7-5366-9293-X"));
		assertNull(ScanCodeUtil.parseIsbn("9787536692931"));
		assertNull(ScanCodeUtil.parseIsbn("9777536692932"));
		// An X anywhere but the last place makes the code invalid.
		assertNull(ScanCodeUtil.parseIsbn("75366929X0"));
		// The scheme is matched regardless of letter case.
		assertTrue(ScanCodeUtil.isUrl("HTTPS://a.example/x"));
	}

	@Test
	public void searchPanelSearchesTypedIsbnAndEmptyStays() {
		main.setSearchPanelVisible(true);
		View panel = main.findViewById(R.id.search_panel);
		panel.findViewById(R.id.btnScan).performClick();
		// With an empty field the panel's scan button only toasts please_contain_extension and
		// keeps the panel open.
		assertEquals(main.getString(R.string.please_contain_extension), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, panel.getVisibility());
		main.isbnInput.setText("9787536692930");
		// The IME search action with an ISBN hides the panel and starts the search with the ISBN
		// as CaptureIsbn.
		main.isbnInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("9787536692930", shadowOf(main).getNextStartedActivity().getStringExtra("CaptureIsbn"));
		// The panel is shown again before each tap, so each of these three views is proven to
		// close it on its own.
		for (int id : new int[] { R.id.btnSearch, R.id.popup_listview_header_tv, R.id.popup_tip_text }) {
			main.setSearchPanelVisible(true);
			panel.findViewById(id).performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}
	}

	@Test
	public void loadingRecordsCodesAndOpensTheIsbnSearch() {
		// Each CaptureISBNLoading start opens the web viewer on a url ending in isbn= plus the
		// code and records the code. The records list puts the latest code first.
		CaptureISBNLoading first = open(CaptureISBNLoading.class, new Intent().putExtra("CaptureIsbn", "9787536692930")).get();
		WebViewerParams params = shadowOf(first).getNextStartedActivity().getParcelableExtra("webViewerParams");
		assertTrue(params.getUrl().endsWith("isbn=9787536692930"));
		open(CaptureISBNLoading.class, new Intent().putExtra("CaptureIsbn", "7536692935"));
		ScannedRecordsActivity records = open(ScannedRecordsActivity.class, new Intent()).get();
		assertEquals("7536692935", records.getListAdapter().getItem(0));
		assertEquals("9787536692930", records.getListAdapter().getItem(1));
	}

	@Test
	public void borrowMachineAcceptedShowsExitDialogRefusedCancels() throws Exception {
		Intent borrow = scan("GEDE:A7");
		// The helper popped only the plain list, so this start's request code, 993, is still in
		// the for-result list.
		assertEquals(993, shadowOf(main).getNextStartedActivityForResult().requestCode);
		CaptureISBNLoading loading = open(CaptureISBNLoading.class, borrow).get();
		waitFor(loading::isFinishing);
		// An accepted machine finishes with result code 1, not RESULT_OK, which is -1.
		assertEquals(1, shadowOf(loading).getResultCode());
		// Result 1 makes main show the exit dialog. Its negative button opens the bookshelf
		// through the BookShelf action, which exactly one activity resolves, with the bookshelf_in
		// animation.
		shadowOf(main).receiveResult(borrow, 1, null);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.collection_exit_title), shadowOf(exit).getTitle().toString());
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		Intent shelf = shadowOf(main).getNextStartedActivity();
		assertEquals("com.gartetor.superlibsichuanshengtu.BookShelf", shelf.getAction());
		assertEquals(1, app().getPackageManager().queryIntentActivities(shelf, 0).size());
		assertEquals(R.anim.bookshelf_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		scan("GEDE:A7");
		shadowOf(main).receiveResult(borrow, 1, null);
		// The positive button reopens the scanner instead.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(CaptureActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		CaptureISBNLoading refused = open(CaptureISBNLoading.class, new Intent().putExtra("CaptureIsbn", "GEDE:B9")).get();
		waitFor(refused::isFinishing);
		// A refused machine number cancels the loading screen and shows the server's message as a
		// toast.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
		assertEquals("借书机编号无效", ShadowToast.getTextOfLatestToast());
	}
}
