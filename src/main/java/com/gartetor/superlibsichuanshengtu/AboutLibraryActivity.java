/*
 * Shows an about screen whose download, email, share and update-check rows are turned on or off by
 * AppConfig flags, and handles its buttons in one onClick switch on the view id. Update checking
 * compares a remote version held in Global with the installed version name, then shows either a
 * toast or an update dialog; nothing is shown while the activity is paused. A GestureDetector sees
 * each touch before normal dispatch.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.chaoxing.core.util.StringUtil;
import com.chaoxing.document.Global;
import com.chaoxing.share.model.ShareInfo;
import com.chaoxing.share.util.ShareUtil;
import com.gartetor.AppConfig;
import com.gartetor.update.IgnoredVersionStore;
import com.gartetor.util.ActionStatistics;
import com.gartetor.util.Logger;
import com.gartetor.util.ToastUtil;
import com.gartetor.util.UserInfo;

public class AboutLibraryActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = AboutLibraryActivity.class.getSimpleName();

	private Context context;
	/**
	 * Set by onPause and cleared by onResume; while it is true, checkForUpdate returns at once, so
	 * no toast or dialog appears for a hidden screen.
	 */
	private boolean paused;
	/**
	 * While true, startDownload only shows the downloading toast instead of starting another
	 * UpdateInfoThread.
	 */
	boolean downloading = false;

	Handler handler = new AboutLibraryHandler(this);
	private TextView versionText;
	private GestureDetector gestureDetector;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_library_about);
		initViews();
		initGestureDetector();
	}

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("关于");
		findViewById(R.id.btn_action).setVisibility(View.GONE);
		if (AppConfig.showDownload) {
			Button downloadButton = (Button) findViewById(R.id.downloadButton);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setOnClickListener(this);
		}
		ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.tv_version);
		versionText.setText(getString(R.string.about_text, UserInfo.versionName));

		findViewById(R.id.ll_tel).setOnClickListener(this);
		View llEmail = findViewById(R.id.ll_email);
		llEmail.setOnClickListener(this);
		if (!AppConfig.showEmail) {
			llEmail.setVisibility(View.GONE);
		}
		if (AppConfig.showShare) {
			findViewById(R.id.btn_share_sina).setOnClickListener(this);
			findViewById(R.id.btn_share_wx).setOnClickListener(this);
		} else {
			findViewById(R.id.ll_share).setVisibility(View.GONE);
		}
		View checkUpdateLayout = findViewById(R.id.ll_check_update);		
		checkUpdateLayout.setVisibility(AppConfig.showCheckUpdate ? 
				View.VISIBLE : View.GONE);
	}

	final void checkForUpdate() {
		if (paused) {
			return;
		}
		String verName = getLocalVersion();
		// An empty remote version leaves nothing to compare: the toast shows Global.updateInfo if
		// it has text, otherwise the not-latest-version message.
		if (StringUtil.isEmpty(Global.verName)) {
			if (StringUtil.isEmpty(Global.updateInfo)) {
				ToastUtil.show(context, R.string.not_latest_version);
			} else {
				ToastUtil.show(context, Global.updateInfo);
			}
		} else {
			String ignoredVer = IgnoredVersionStore.getIgnoredVersion(context);
			Logger.log(TAG, "version local:" + verName + ", remote:"
					+ Global.verName + ", ignore:" + ignoredVer);
			// Equal strings count as latest; a differing remote version opens the dialog only when
			// isNewerVersion finds it higher, so a remote version lower than the local one also
			// gives the latest-version toast.
			if (Global.verName.equals(verName)) {
				ToastUtil.show(context, R.string.latest_version);
			} else {
				if (isNewerVersion(verName)) {
					showUpdateDialog();
				} else {
					ToastUtil.show(context, R.string.latest_version);
				}
			}
		}
	}

	private void showUpdateDialog() {
		String updateInfo = getString(R.string.find_version) + Global.verName
				+ "\n\n" + getString(R.string.new_version_fix) + "\n"
				+ Global.updateInfo;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.new_version))
				.setMessage(updateInfo)
				.setPositiveButton(getString(R.string.download),
						new PositiveClickListener(this))
				.setNegativeButton(getString(R.string.remind_later),
						new DismissClickListener(this))
				.setNeutralButton(getString(R.string.ignore_this_update),
						new IgnoreVersionClickListener(this));
		builder.create().show();
	}

	/**
	 * Compares dot-separated parts as integers from the left and stops at the first difference.
	 * For local 2.9 and remote 2.10, the second part gives 10 > 9, so the result is true. For
	 * local 1.2 and remote 1.2.1, the shared parts match, index stays -1, and the remote's 3 parts
	 * against 2 make it true. Every part must be a decimal integer, or Integer.parseInt throws.
	 */
	private boolean isNewerVersion(String verName) {
		boolean newer = false;
		String[] versionArray = verName.split("\\.");
		String[] newVerArray = Global.verName.split("\\.");
		int index = -1;
		int count = Math.min(newVerArray.length, versionArray.length);
		for (int i = 0; i < count; i++) {
			if (Integer.parseInt(newVerArray[i]) > Integer
					.parseInt(versionArray[i])) {
				index = i;
				newer = true;
				break;
			} else if (Integer.parseInt(newVerArray[i]) < Integer
					.parseInt(versionArray[i])) {
				index = i;
				newer = false;
				break;
			}
		}
		if (index == -1) {
			newer = newVerArray.length > versionArray.length;
		}
		return newer;
	}

	/**
	 * Keeps only the text before the first space of the installed versionName, so "3.1 beta"
	 * becomes "3.1"; if getPackageInfo throws, the starting empty string is returned.
	 */
	private String getLocalVersion() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
			versionName = versionName.split(" ")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	private void startDownload() {
		if (!downloading) {
			new UpdateInfoThread(this).start();
		} else {
			ToastUtil.show(context, R.string.downloading);
		}
	}

	private void initGestureDetector() {
		gestureDetector = new GestureDetector(this, new GestureListener(this,
				this));
	}

	/**
	 * Each event goes to the gesture detector first and its result is ignored, so child views
	 * still get the touch through normal dispatch.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (null != gestureDetector) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// finish runs and the push-down animation is set before super.onBackPressed, so the screen
		// closes with that transition.
		this.finish();
		this.overridePendingTransition(
				R.anim.satchel_push_down_in, R.anim.satchel_push_down_out);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.ll_tel) {
			// When tel_library is empty, tel_info is dialled instead; any exception from starting
			// the call ends in the no-phone-number toast, and the call is recorded only after
			// startActivity returns.
			try {
				String tel = getString(R.string.tel_library);
				if (StringUtil.isEmpty(tel)) {
					tel = getString(R.string.tel_info);
				}
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
				ActionStatistics.recordCall(this);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(context, R.string.no_phone_number);
			}
		} else if (viewId == R.id.ll_email) {
			Uri uri = Uri.parse("mailto:" + getString(R.string.email_address));
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(uri);
			startActivity(Intent.createChooser(intent, getResources()
					.getString(R.string.choose_email_cilent)));
			ActionStatistics.recordEmail(this);
		} else if (viewId == R.id.btn_share_sina) {
			// The two share buttons differ only in the platform code set on an otherwise identical
			// ShareInfo.
			ShareInfo shareInfo = buildShareInfo();
			shareInfo.setPlatform(1);
			ShareUtil.share(context, shareInfo);
		} else if (viewId == R.id.btn_share_wx) {
			ShareInfo shareInfo = buildShareInfo();
			shareInfo.setPlatform(2);
			ShareUtil.share(context, shareInfo);
		} else if (viewId == R.id.downloadButton) {
			startDownload();
			ActionStatistics.recordDownloadClick(context);
		} else if (viewId == R.id.btn_back) {
			onBackPressed();
		}
	}

	public ShareInfo buildShareInfo() {
		ShareInfo shareInfo = new ShareInfo();
		// Only the content is set here, the share_text string plus a trailing space; callers
		// choose the platform.
		String text = getString(R.string.share_text) + " ";
		shareInfo.setContent(text);
		return shareInfo;
	}
}
