/*
 * Shows the user center: a header that switches between a guest view and a logged-in view with an
 * avatar, plus a list of entries that open other screens. initViews and onResume both read
 * LoginState to fill the header. refreshAvatar picks an avatar source, decodes local files
 * directly and hands remote addresses to the image loader with AvatarLoadListener. Entries that
 * need a login show a prompt and remember their target in pendingAction or pendingIntent;
 * onActivityResult launches that target when it receives request code 886 with RESULT_OK. The
 * login service is bound once when the activity is created and unbound in onDestroy.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.widget.CustomDialog;
import com.gartetor.AppConfig;
import com.gartetor.AppContext;
import com.gartetor.UrlConfig;
import com.gartetor.bookstore.util.BookstoreHelper;
import com.gartetor.image.loader.DisplayOptions;
import com.gartetor.image.loader.DisplayOptionsBuilder;
import com.gartetor.image.loader.ImageLoader;
import com.gartetor.messagecenter.MessageCenterActivity;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginState;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.LoginActivity;
import com.gartetor.ui.PendingAction;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.ui.settings.LearningPortfolio;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.ui.settings.RssFavoriteActivity;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.ui.settings.SettingsActivity;
import com.gartetor.util.ActionStatistics;
import com.gartetor.util.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

public class UserCenterFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by getInstance on every call; each call makes a new fragment and replaces the previous
     * reference.
     */
    protected static UserCenterFragment instance;

    protected LoginBinder loginService;
    protected UserCenterServiceConnection serviceConnection;

    private AppContext app;
    /**
     * Target screen and animations saved by onClick when a login-guarded entry is tapped while
     * logged out. It is cleared when a result with code 886 arrives, whether or not the login
     * succeeded.
     */
    protected PendingAction pendingAction = null;
    /**
     * The borrowing-information intent, held in the same way; after login it is started with
     * request code 500.
     */
    private Intent pendingIntent;

    private Bitmap avatarBitmap;

    private View rootView;
    /**
     * Package-visible so that AvatarLoadListener can set the loaded image.
     */
    ImageView avatarView;
	
    private View loginEntry;
    private TextView guestLabel;
    private View userInfoPanel;
    private TextView nameView;
    private TextView detailView;

    private View favoriteItem;
    private View scannedItem;
    private View portfolioItem;
    private View borrowItem;

    private View messageItem;
    private View feedbackItem;
    private View settingsItem;
    private View aboutItem;

    /**
     * Set in onAttach. It is the context for most intents, dialogs, broadcasts and the service
     * binding below, so those need the fragment to be attached first.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static UserCenterFragment getInstance() {
        instance = new UserCenterFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls. When it is reused, it is first detached from its
        // old parent, because a view can have only one parent and adding it again would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.usercenter_view, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = (AppContext) activity.getApplication();

        // The connection must exist before binding. It is bound once and unbound in onDestroy.
        if (serviceConnection == null) {
            serviceConnection = new UserCenterServiceConnection(this);
            bindLoginService();
        }
        // Registration with the application runs on every activity creation, unlike the bind
        // above.
        app.registerService(LoginService.SERVICE_ID);
    }

    protected void bindLoginService() {
        activity.bindService(new Intent(activity, LoginService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Looks up each header and menu view, fills the header from the current login state, and makes
     * this fragment the click handler for every entry.
     */
    private void initViews(View v) {
        avatarView = (ImageView) v.findViewById(R.id.ivAvatar);
        guestLabel = (TextView) v.findViewById(R.id.guest_label);
        userInfoPanel = v.findViewById(R.id.user_info_panel);
        loginEntry = v.findViewById(R.id.login_entry);
        // The name and detail views are looked up inside the info panel, not in the whole layout.
        nameView = (TextView) userInfoPanel.findViewById(R.id.tvName);
        detailView = (TextView) userInfoPanel.findViewById(R.id.tvDetails);

        favoriteItem = v.findViewById(R.id.favoriteItem);
        scannedItem = v.findViewById(R.id.scannedItem);
        portfolioItem = v.findViewById(R.id.portfolioItem);
        borrowItem = v.findViewById(R.id.borrowItem);

        messageItem = v.findViewById(R.id.messageItem);
        feedbackItem = v.findViewById(R.id.feedbackItem);
        settingsItem = v.findViewById(R.id.settingsItem);
        aboutItem = v.findViewById(R.id.aboutItem);

        if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_IN) {
            userInfoPanel.setVisibility(View.VISIBLE);
            guestLabel.setVisibility(View.GONE);
            nameView.setText(LoginState.getUserName(activity));
            detailView.setText(LoginState.getUserDetails(activity));
        } else {
            userInfoPanel.setVisibility(View.GONE);
            guestLabel.setVisibility(View.VISIBLE);
        }
        refreshAvatar();

        loginEntry.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        scannedItem.setOnClickListener(this);
        portfolioItem.setOnClickListener(this);
        borrowItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the header logic from initViews, so a login or logout made on another screen
        // shows when the user returns here.
        if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_IN) {
            userInfoPanel.setVisibility(View.VISIBLE);
            guestLabel.setVisibility(View.GONE);
            nameView.setText(LoginState.getUserName(activity));
            detailView.setText(LoginState.getUserDetails(activity));
        } else {
            userInfoPanel.setVisibility(View.GONE);
            guestLabel.setVisibility(View.VISIBLE);
        }
        refreshAvatar();
    }

    /**
     * Chooses an avatar source in a fixed order and shows it; a logged-out user always gets the
     * default drawable.
     */
    private void refreshAvatar() {
        if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_OUT) {
            avatarView.setImageResource(R.drawable.avatar_user_default);
        } else {
            // Try the cached file, then the local file, then the remote addresses
            String imagePath = LoginState.getAvatarFilePath(activity);
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                imagePath = LoginState.getLocalAvatarPath(activity);
                imageFile = new File(imagePath);
                if (!imageFile.exists()) {
                    imagePath = LoginState.getAvatarUrl(activity);
                    // A null or blank primary URL falls back to the second URL; a blank fallback
                    // is caught by the check below.
                    if (imagePath == null || imagePath.trim().equals("")) {
                        imagePath = LoginState.getFallbackAvatarUrl(activity);
                    }
                }
            }
            // Catches the case where both files are missing and both URLs are null or blank.
            if (imagePath == null || imagePath.trim().equals("")) {
                avatarView.setImageResource(R.drawable.avatar_user_default);
                return;
            }
            // Any path that does not start with "http" is treated as a local file and decoded
            // here; an https address also passes this test and goes to the loader.
            if (!imagePath.startsWith("http")) {
                avatarBitmap = BitmapFactory.decodeFile(imagePath);
                // A file that cannot be decoded gives null, and the default drawable is shown
                // instead.
                if (avatarBitmap != null) {
                    avatarView.setImageBitmap(avatarBitmap);
                } else {
                    avatarView.setImageResource(R.drawable.avatar_user_default);
                }
            } else {
                // Memory and disk caching are both off for this load. AvatarLoadListener writes
                // the first successful result to the avatar file, which later refreshes read
                // before any URL.
                DisplayOptions options = new DisplayOptionsBuilder()
                        .cacheInMemory(false)
                        .cacheOnDisk(false)
                        .build();
                imageLoader.loadImage(imagePath, options, new AvatarLoadListener(this));
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file already there, and asks the
     * media scanner to index it. Returns false on null input or on any exception.
     */
    public boolean saveBitmap(Bitmap bitmap, File saveFile) {
        if (bitmap == null || saveFile == null) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            scanMediaFile(saveFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Broadcasts the file's URI to the media scanner; a null file is ignored.
     */
    protected void scanMediaFile(File file) {
        if (file != null) {
            Uri fileUri = Uri.fromFile(file);
            Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
            activity.sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other id falls to the default branch and does nothing.
        switch (v.getId()) {
            case R.id.login_entry:
                openLoginOrInfo();
                break;

            case R.id.favoriteItem:
                Intent favoriteIntent = new Intent(activity, RssFavoriteActivity.class);
                activity.startActivity(favoriteIntent);
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                ActionStatistics.onFavoritesOpened(activity);
                break;

            case R.id.scannedItem:
                // When logged out, the prompt is shown and the target is saved so that
                // onActivityResult can open it after login; the statistics call runs only when the
                // screen opens directly.
                if (!checkLoggedIn()) {
                    pendingAction = new PendingAction(new Intent(activity, ScannedRecordsActivity.class), R.anim.open_enter, R.anim.open_exit);
                    return;
                }
                activity.startActivity(new Intent(activity, ScannedRecordsActivity.class));
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                ActionStatistics.onScannedRecordsOpened(activity);
                break;

            case R.id.portfolioItem:
                Intent lpIntent = new Intent(activity, LearningPortfolio.class);
                lpIntent.putExtra("title", "\u5b66\u4e60\u5386\u7a0b");
                lpIntent.putExtra("useClientTool", 1);
                // The URL is formatted with the current user id. If a login is still needed,
                // onActivityResult rebuilds it with the id of the newly logged-in user.
                lpIntent.putExtra("url", String.format(UrlConfig.LEARNING_PORTFOLIO_URL, UserInfo.id));

                if (!checkLoggedIn()) {
                    pendingAction = new PendingAction(lpIntent, R.anim.open_enter, R.anim.open_exit);
                } else {
                    activity.startActivity(lpIntent);
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                break;

            case R.id.borrowItem:
                Intent loadingIntent = new Intent(activity, BorrowingInformationLoading.class);

                // Unlike the other guarded entries, this one is held in pendingIntent;
                // onActivityResult later starts it for a result with code 500 and the open_enter2
                // animation.
                if (!checkLoggedIn()) {
                    pendingIntent = loadingIntent;
                    return;
                }
                activity.startActivityForResult(loadingIntent, 500);
                activity.overridePendingTransition(R.anim.open_enter2, R.anim.open_exit);
                ActionStatistics.onBorrowingInfoOpened(activity);
                break;

            case R.id.messageItem:
                activity.startActivity(new Intent(activity, MessageCenterActivity.class));
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;

            case R.id.feedbackItem:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;

            case R.id.settingsItem:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;

            case R.id.aboutItem:
                activity.startActivity(new Intent(activity, AboutLibraryActivity.class));
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;

            default:
                break;
        }
    }

    /**
     * Any status other than LOGGED_OUT, auto-login included, counts as logged in and returns true.
     * Otherwise it shows a dialog whose OK button opens the login screen through
     * LoginPromptClickListener, and returns false at once without waiting for the dialog.
     */
    public boolean checkLoggedIn() {
        if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_OUT) {
            new CustomDialog(activity).setMessage(R.string.alert_message_login)
                    .setPositiveButton(R.string.ok, new LoginPromptClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the saved intent with its saved animations and clears the field so it cannot run
     * twice.
     */
    protected void startPendingAction(PendingAction pendingAction) {
        startActivity(pendingAction.getIntent());
        activity.overridePendingTransition(pendingAction.getEnterAnim(), pendingAction.getExitAnim());
        this.pendingAction = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single bind in onActivityCreated.
        activity.unbindService(serviceConnection);
        BookstoreHelper.setUserInfo(activity, "", "");
    }

    /**
     * 跳转登录或者个人信息
     */
    protected void openLoginOrInfo() {
        // Any status other than LOGGED_OUT opens the account info screen. Otherwise the login
        // screen starts the same way LoginPromptClickListener starts it, with request code 886.
        if (LoginState.getLoginStatus(activity) != LoginState.LOGGED_OUT) {
            activity.startActivity(new Intent(activity, LoginInfoActivity.class));
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        } else {
            Intent intentLogin = new Intent();
            if (AppConfig.loginAction != null) {
                intentLogin.setAction(AppConfig.loginAction);
            } else {
                intentLogin.setClass(activity, LoginActivity.class);
            }
            activity.startActivityForResult(intentLogin, 886);
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 886 is handled, and both saved targets are cleared whatever the
        // result, so a cancelled login drops them. Example: tapping the borrow entry while logged
        // out and then logging in with RESULT_OK starts the loading screen with code 500.
        if (requestCode == 886) {
            if (pendingAction != null && resultCode == Activity.RESULT_OK) {
                // A pending portfolio takes the id of the user who has just logged in.
                if (pendingAction.getIntent().hasExtra("url"))
                    pendingAction.getIntent().putExtra("url", String.format(UrlConfig.LEARNING_PORTFOLIO_URL, UserInfo.id));
                startPendingAction(pendingAction);
                pendingAction = null;
            } else {
                pendingAction = null;
            }

            if (pendingIntent != null && resultCode == Activity.RESULT_OK) {
                activity.startActivityForResult(pendingIntent, 500);
                activity.overridePendingTransition(R.anim.open_enter2, R.anim.open_exit);
                pendingIntent = null;
            } else {
                pendingIntent = null;
            }

        }
    }

    /**
     * Shared loader instance that refreshAvatar uses for remote avatars.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
}
