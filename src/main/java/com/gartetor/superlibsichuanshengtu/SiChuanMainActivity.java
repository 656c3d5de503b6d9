/*
 * Hosts the app's main screen, where a bottom radio group switches a ViewFlipper among three
 * fragments, each created on first use, and an ISBN search panel can overlay them. Barcode scans
 * go out to a capture activity and come back through onActivityResult, which routes by request
 * code: 991 carries scan results, 993 returns from the screen opened for prefixed machine codes,
 * 666 ends a login that gates a pending launch, and other results go to the attached fragments.
 * The bound login service, stored by its connection callback, decides whether a scanned ISBN needs
 * a login first. Back presses step back in the search web view when they can; otherwise two
 * presses within two seconds exit.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.core.BaseFragmentActivity;
import com.chaoxing.core.util.StringUtil;
import com.chaoxing.core.widget.CustomDialog;
import com.chaoxing.util.GlobalConfig;
import com.gartetor.AppContext;
import com.gartetor.BaseApplication;
import com.gartetor.bookstore.util.BookstoreHelper;
import com.gartetor.document.WebViewerParams;
import com.gartetor.message.push.PushMessageListener;
import com.gartetor.push.PushManager;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginService;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.PendingAction;
import com.gartetor.ui.UiHelper;
import com.gartetor.ui.WebAppViewerFragment;
import com.gartetor.util.ActionStatistics;
import com.gartetor.util.Logger;
import com.gartetor.util.ScanCodeUtil;
import com.gartetor.util.ToastUtil;
import com.google.zxing.client.android.CaptureActivity2;

import java.util.List;
import java.util.Timer;

public class SiChuanMainActivity extends BaseFragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	protected Context context;

	/**
	 * Null until the service connection delivers the binder, so each caller must check it before
	 * use.
	 */
	protected LoginBinder loginService;// 登录服务
	protected LoginServiceConnection loginConnection;
	public RadioGroup tabGroup;// 底部导航菜单

	private FragmentManager fragmentManager;
	private ViewFlipper viewFlipper;
	private HomeFragment homeFragment;
	private WebAppViewerFragment searchFragment;
	private UserCenterFragment userCenterFragment;

	private View searchPanel;
	private TextView tipText;
	private Button searchButton;
	private Button scanButton;
	private TextView hintText;

	/**
	 * Package-visible so that ShowInputTask can raise the keyboard for this field.
	 */
	EditText isbnInput;

	private AppContext app;
	
	private UiHelper uiHelper;
		
	/**
	 * A new Timer replaces this one on each first back press, because a cancelled java.util.Timer
	 * cannot schedule tasks again.
	 */
	private Timer backTimer;
	
	/**
	 * Back presses counted since the last reset. Reaching 2 exits the app, and ResetBackPressTask
	 * zeroes the count 2 s after a first press.
	 */
	int backPressCount = 0;
	/**
	 * Both fade animations are loaded on first use by setSearchPanelVisible and reused afterwards.
	 */
	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	
	/**
	 * Holds the launch while a login started with request code 666 runs. It is launched on
	 * RESULT_OK and cleared either way.
	 */
	protected PendingAction pendingLaunch = null;// 延迟进行的扫码事件
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		context = this;
		// fragmentManager must be set before initViews, because checking the first tab there
		// already runs switchTab.
		fragmentManager = getSupportFragmentManager();
		initViews();
		backTimer = new Timer();
		
		app = (AppContext) getApplication();
		loginConnection = new LoginServiceConnection(this);
		// Binding completes asynchronously; loginService stays null until LoginServiceConnection
		// receives the binder.
		bindService(new Intent(context, LoginService.class), loginConnection, BIND_AUTO_CREATE);
		app.setLoginService(LoginService.instance);
		
		initUiHelper();
		
		PushManager.getInstance().register(getApplicationContext(), new PushMessageListener());
	}
	
	private void initViews() {
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		tabGroup = (RadioGroup) findViewById(R.id.tabFlipper);
		// The listener is attached before the first tab is checked, so that check fires
		// onCheckedChanged and loads the home fragment at startup.
		tabGroup.setOnCheckedChangeListener(this);
		((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
		findViewById(R.id.scanBtn).setOnClickListener(this);
		searchPanel = findViewById(R.id.search_panel);
		isbnInput = (EditText) searchPanel.findViewById(R.id.input_isbn);
		searchButton = (Button) searchPanel.findViewById(R.id.btnSearch);
		scanButton = (Button) searchPanel.findViewById(R.id.btnScan);
		hintText = (TextView) searchPanel.findViewById(R.id.popup_listview_header_tv);
		tipText = (TextView) searchPanel.findViewById(R.id.popup_tip_text);
		searchButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		hintText.setOnClickListener(this);
		tipText.setOnClickListener(this);
		isbnInput.setOnEditorActionListener(new IsbnEditorActionListener(this));//ISBN输入监听器
	}
	
	/**
	 * Creates each tab's fragment on its first selection and commits it into that tab's container;
	 * later selections call onResume on the existing fragment. Then it shows the matching
	 * ViewFlipper child: tab1 shows 0, tab2 shows 1, tab3 shows 2. An unknown id changes nothing.
	 */
	private void switchTab(int checkedId) {
		switch (checkedId) {
		case R.id.tab1:
			if (homeFragment == null) {
				homeFragment = HomeFragment.newInstance();
				// commitAllowingStateLoss lets the transaction run even after the activity has
				// saved its state, at the risk of the change being lost if that state is restored.
				fragmentManager.beginTransaction().replace(R.id.shelfFragment, homeFragment).commitAllowingStateLoss();
			} else {
				homeFragment.onResume();
			}
			viewFlipper.setDisplayedChild(0);
			break;
		case R.id.tab2:
			if (searchFragment == null) {
				WebViewerParams params = new WebViewerParams();
				params.setLayoutMode(1);
				params.setMargin(0);
				params.setTitle("快速检索");					
				params.setUrl("http://203.0.113.10:8085/sms/opac/search/showiphoneSearch.action");
				searchFragment = WebAppViewerFragment.newInstance(params);
				fragmentManager.beginTransaction()
						.replace(R.id.searchFragment, searchFragment).commitAllowingStateLoss();
			} else {
				searchFragment.onResume();
			}
			viewFlipper.setDisplayedChild(1);
			break;
		case R.id.tab3:
			if (userCenterFragment == null) {
				userCenterFragment = UserCenterFragment.getInstance();
				fragmentManager.beginTransaction()
						.replace(R.id.readingFragment, userCenterFragment).commitAllowingStateLoss();
			} else {
				userCenterFragment.onResume();
			}
			viewFlipper.setDisplayedChild(2);
			break;
		default:
			break;
		}
	}
	
	protected void initUiHelper() {
		uiHelper = new UiHelper(this);
		uiHelper.init();
	}
	
	/**
	 * Opens the barcode scanner for request 991 with the default ISBN screen flag set;
	 * onActivityResult handles what it returns.
	 */
	protected void startCapture() {
		Intent nativeAppIntent = new Intent(this, CaptureActivity2.class);
		nativeAppIntent.putExtra("use_defualt_isbn_activity", true);
		startActivityForResult(nativeAppIntent, 991);
		overridePendingTransition(R.anim.slide_from_right, R.anim.alpha_out);
	}
	
	/**
	 * Uses the typed text as is. Empty input only shows a toast and keeps the panel open; any
	 * other text closes the panel and goes to the loading screen under the CaptureIsbn key.
	 */
	final void searchIsbn(){
	    String isbn=isbnInput.getText().toString();
	    if(StringUtil.isEmpty(isbn)){
	    	ToastUtil.show(this, R.string.please_contain_extension);
	    	return;
	    }
	    setSearchPanelVisible(false);
	    Intent intent = new Intent(this, CaptureISBNLoading.class);
		intent.putExtra("CaptureIsbn", isbn);
	    startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// UiHelper sees every result first, and a result it reports as handled goes no further.
		if (uiHelper.handleActivityResult(requestCode, resultCode, data)) return;
		// The scan result is processed first. If the scanner reports that the user chose to type
		// an ISBN, the panel then opens with an empty, focused field, and the keyboard follows 300
		// ms later.
		if(requestCode == 991 && data != null) {
			boolean userInput = data.getBooleanExtra("inputIsbn", false);
			handleScanResult(data);
			if (userInput) {
				setSearchPanelVisible(true);
				isbnInput.setText("");
				isbnInput.requestFocus();
				showKeyboardDelayed();
				ActionStatistics.onInputIsbn(this);
			}
		} else if (requestCode == 993 && resultCode == 1) {
			// Result code 1 from the screen opened for prefixed machine codes shows the exit
			// dialog.
			showExitDialog();			
		} else if (requestCode == 666){
			// When a 666 login ends, the held launch runs only on RESULT_OK. Both branches clear
			// pendingLaunch, so a stale intent is never replayed by a later result.
			if (pendingLaunch != null && resultCode == Activity.RESULT_OK) {
				launchPending(pendingLaunch);
				pendingLaunch = null;
			} else {
				pendingLaunch = null;
			}
		} else {
			// Reached by any other request code, and also by 991 with null data or 993 with a
			// result other than 1, so those results reach the fragments too.
			List<Fragment> fragments = fragmentManager.getFragments();
			// getFragments can return null or contain null slots left by removed fragments, hence
			// both checks.
			if (fragments != null && fragments.size() > 0) {
				for (Fragment fragment : fragments) {
					if (fragment != null) {
						fragment.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}
	}
	
	/**
	 * Starts the held intent with its own enter and exit animations, then clears pendingLaunch so
	 * the same action is not launched twice through this path.
	 */
	protected void launchPending(PendingAction pendingTask) {
		startActivity(pendingTask.getIntent());
		overridePendingTransition(
				pendingTask.getEnterAnim(), pendingTask.getExitAnim());
		pendingLaunch = null;
	}
	
	/**
	 * Offers two choices: the negative button opens the bookshelf through BookShelfClickListener,
	 * and the positive one goes to MainDialogClickListener.
	 */
	public void showExitDialog () {				
	    new CustomDialog(this)
	        .setTitle(R.string.collection_exit_title)
	        .setNegativeButton(R.string.open_book_shelf, new BookShelfClickListener(this))
	        .setPositiveButton(R.string.confirm, new MainDialogClickListener(this))
	        .show();
	}
	
	/**
	 * Uses the configured bookshelf action name when one is set, as the application class does,
	 * and falls back to the BookShelf class otherwise. CLEAR_TOP reuses an existing bookshelf
	 * instance by finishing the activities above it.
	 */
	protected void openBookShelf() {
		Intent bookShelfIntent;
		if (GlobalConfig.bookShelfActivityName != null) {
			bookShelfIntent = new Intent(GlobalConfig.bookShelfActivityName);
		} else {
			bookShelfIntent = new Intent(getApplicationContext(), BookShelf.class);
		}
		bookShelfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(bookShelfIntent);
		overridePendingTransition(R.anim.bookshelf_in, R.anim.bookshelf_out);
	}
	
	/**
	 * Posting on the field runs the task on the UI thread after the delay, once the preceding
	 * requestFocus has taken effect.
	 */
	public void showKeyboardDelayed(){
		isbnInput.postDelayed(new ShowInputTask(this), 300);
	}
	
	/**
	 * Fades the ISBN panel in or out, loading each animation only once. Hiding also closes any
	 * soft keyboard attached to the ISBN field's window.
	 */
	public void setSearchPanelVisible(boolean visible){   
        if(visible){
            if(fadeInAnimation == null){
                fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.alpha_in);
            }
            searchPanel.setVisibility(View.VISIBLE);
            searchPanel.startAnimation(fadeInAnimation);
        }
        else{
            if(fadeOutAnimation == null){
                fadeOutAnimation=AnimationUtils.loadAnimation(this, R.anim.alpha_out);
            }
            searchPanel.setVisibility(View.GONE);
            searchPanel.startAnimation(fadeOutAnimation);
            InputMethodManager inputManager=
            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() without a view reports whether any view is using the input method, so the
            // hide call is skipped when none is.
            if(inputManager.isActive())
            {
                inputManager.hideSoftInputFromWindow(isbnInput.getWindowToken(), 0);
            }
        }
    }

	/**
	 * Routes a scanned string by its content, in this order. Codes containing either machine
	 * prefix open the loading screen for result 993, URLs open in an external viewer, parseable
	 * ISBNs open the loading screen, and anything else shows the not_bookmark toast. If the
	 * CaptureIsbn extra is missing, nothing happens.
	 */
	protected void handleScanResult(Intent data) {
		String captureIsbn = data.getStringExtra("CaptureIsbn");
		if (captureIsbn != null) {
			Logger.log("CaptureIsbn : " + captureIsbn);
			ActionStatistics.onScanIsbn(this);
			Intent intent = new Intent(this, CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", captureIsbn);
			if (captureIsbn.contains("BORROWMACHINE:") || captureIsbn.contains("GEDE:")) {
				startActivityForResult(intent, 993);
			} else if (ScanCodeUtil.isUrl(captureIsbn)){
				Intent viewIntent = new Intent(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse(captureIsbn));
				startActivity(viewIntent);
			} else if (ScanCodeUtil.parseIsbn(captureIsbn) != null){
				// The ISBN launch is held first. If tryLoginForResult returns true, a login is
				// under way and the launch waits for result 666; if it returns false, the launch
				// runs now. While loginService is still null, nothing launches and the action
				// stays held.
				pendingLaunch = new PendingAction(intent, 0, 0);
				if (loginService != null && !loginService.tryLoginForResult(this, 666)) {
					launchPending(pendingLaunch);
				}
			} else {
				ToastUtil.show(this, R.string.not_bookmark);
			}
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchTab(checkedId);
	}
	
	@Override
	public void onBackPressed() {
		// A resumed search web view that can go back takes the press first and stops the exit
		// count.
		if (searchFragment != null && searchFragment.isResumed() && searchFragment.canGoBack()) {
			searchFragment.goBack();
			return;
		}
		// Worked timing: presses at 0 s and 1.5 s bring the count to 2 and exit. Presses at 0 s
		// and 2.5 s find the count already reset to 0, so the second press only shows the hint
		// again.
		backPressCount ++;
		if (backPressCount >= 2) {
			((BaseApplication) getApplication()).exit();
			backPressCount = 0;
			cancelNotification();
		} else {
			Toast.makeText(this, R.string.back_press_hint, Toast.LENGTH_SHORT).show();
			// The old timer is cancelled so that only the reset from the latest first press is
			// pending.
			backTimer.cancel();
			backTimer = new Timer();
			backTimer.schedule(new ResetBackPressTask(this), 2000);
		}
	}
	
	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The notification id used here is the launcher icon's resource id.
		notificationManager.cancel(R.drawable.ic_launcher);
	}
	
	/**
	 * Unbinding and cancelling the timer here stop the service connection and any pending count
	 * reset from outliving the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindService(loginConnection);
		backTimer.cancel();
		BookstoreHelper.release(context, "", "");
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnSearch) {
			setSearchPanelVisible(false);
		} else if (id == R.id.btnScan) {
			searchIsbn();
		} else if (id == R.id.popup_listview_header_tv) {
			setSearchPanelVisible(false);
		} else if (id == R.id.popup_tip_text) {
			setSearchPanelVisible(false);
		} else if (id == R.id.scanBtn) {
			startCapture();
		}
	}
}
