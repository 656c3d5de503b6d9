/*
 * The lifecycle order matters. onAttach keeps the activity, an application context and the
 * subscriptions DAO. onCreateView wires the views. onActivityCreated binds LoginService and calls
 * refreshData, which reloads the subscribed channels from the DAO and starts a banner GET answered
 * by DataLoadCallback. Banner pages are built by createBannerView as their images arrive, and
 * bannerHandler flips pages from the messages it receives. A search runs submitSearch, then
 * SearchResultCallback, then showResults, and both channel lists share onItemClick. onDestroy
 * cancels the banner request, clears pending flips and unbinds the service.
 */
package com.gartetor.superlibsichuanshengtu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaoxing.util.GlobalConfig;
import com.gartetor.UrlConfig;
import com.gartetor.dao.RssCollectionsDao;
import com.gartetor.document.BannerInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.image.loader.DisplayOptions;
import com.gartetor.image.loader.DisplayOptionsBuilder;
import com.gartetor.image.loader.ImageLoader;
import com.gartetor.logic.RefreshListener;
import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginListener;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginState;
import com.gartetor.task.HttpGetTask;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数字阅读: the user's header, the server's banners flipping every 4.5 s, the user's subscribed
 * channels, and a search panel to subscribe to more.
 */
public class SubscriptionFragment extends Fragment implements View.OnClickListener,
AdapterView.OnItemClickListener {
	
	/** The login screen opened from loginTip; its success reaches SchoolServiceCallback. */
	private static final int LOGIN_REQUEST_CODE = 995;
	
	/**
	 * The hosting activity is used for dialogs, intents, login state and unbinding; context is its
	 * application context.
	 */
	Activity activity;
	Context context;
	
	/**
	 * Flip messages arrive here; FirstFlipThread posts the first one, and onDestroy removes any
	 * still queued.
	 */
	final Handler bannerHandler = new BannerFlipHandler(this);
	final BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this);
	/**
	 * refreshBanners makes one dot and one image load for each entry here; bannerViews holds the
	 * pages built from them so far.
	 */
	final List<BannerInfo> bannerItems = new ArrayList<BannerInfo>();
	final List<View> bannerViews = new ArrayList<View>();
	final SearchPanelHelper searchPanelHelper = new SearchPanelHelper(this);
	ViewPager bannerPager;
	BannerIndicator bannerIndicator;
	int currentIndex;
	/**
	 * Only the latest banner request is kept, so onDestroy can cancel it.
	 */
	private HttpGetTask bannerTask;
	
	RssCollectionsDao collectionsDao;
	/**
	 * Null until SubscriptionServiceConnection connects; onConfirm checks for that.
	 */
	LoginBinder loginService;
	LoginListener loginListener;
	/**
	 * Non-null once bindService has been called, which guards against binding twice.
	 */
	private SubscriptionServiceConnection serviceConnection;
	/**
	 * Built when first needed and reused for later prompts.
	 */
	AlertDialog loginTip;
	ProgressDialog loadingHelper;
	
	View firstPanel;
	View secondPanel;
	ImageView avatarImage;
	private TextView userName;
	EditText searchInput;
	private ListView channelList;
	/**
	 * The adapters were given these exact lists, so they are changed in place with clear and add,
	 * followed by notifyDataSetChanged.
	 */
	private final List<RssChannelInfo> channels = new ArrayList<RssChannelInfo>();
	private final List<RssChannelInfo> results = new ArrayList<RssChannelInfo>();
	private ArrayAdapter<RssChannelInfo> channelAdapter;
	private ArrayAdapter<RssChannelInfo> resultAdapter;
	
	public static SubscriptionFragment newInstance() {
		return new SubscriptionFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// SearchPanelHelper, HeadImageLoadListener and notifyMedia use this application context.
		this.context = activity.getApplicationContext();
		collectionsDao = new RssCollectionsDao(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		View root = inflater.inflate(R.layout.fragment_subscription, container, false);
		firstPanel = root.findViewById(R.id.firstPanel);
		secondPanel = root.findViewById(R.id.secondPanel);
		avatarImage = (ImageView) root.findViewById(R.id.avatarImage);
		userName = (TextView) root.findViewById(R.id.userName);
		root.findViewById(R.id.searchButton).setOnClickListener(this);
		root.findViewById(R.id.cancelSearch).setOnClickListener(this);
		searchInput = (EditText) root.findViewById(R.id.searchInput);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		bannerPager = (ViewPager) root.findViewById(R.id.bannerPager);
		bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
		bannerIndicator = new BannerIndicator((LinearLayout) root.findViewById(R.id.bannerIndicator));
		
		channelAdapter = new ArrayAdapter<RssChannelInfo>(activity, android.R.layout.simple_list_item_1, channels);
		channelList = (ListView) root.findViewById(R.id.channelList);
		channelList.setAdapter(channelAdapter);
		channelList.setOnItemClickListener(this);
		resultAdapter = new ArrayAdapter<RssChannelInfo>(activity, android.R.layout.simple_list_item_1, results);
		ListView resultList = (ListView) root.findViewById(R.id.resultList);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(this);
		
		// Created once; submitSearch shows it and onDestroy dismisses it.
		loadingHelper = new ProgressDialog(activity);
		loadingHelper.setMessage(getString(R.string.subscription_loading));
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener must exist before the connection hands it to the binder.
		loginListener = new SchoolServiceCallback(this);
		// Guarded so a repeated onActivityCreated does not bind a second time.
		if (serviceConnection == null) {
			serviceConnection = new SubscriptionServiceConnection(this);
			activity.bindService(new Intent(activity, LoginService.class), serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
		// Both calls need the views from onCreateView, which has already run by this point.
		updateUserView();
		refreshData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			searchPanelHelper.setVisible(true);
			break;
		case R.id.cancelSearch:
			searchPanelHelper.setVisible(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A subscribed channel opens; a search result is subscribed to, or asks for a login first.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists call this method, so parent tells a subscribed channel apart from a search
		// result.
		RssChannelInfo channel = (RssChannelInfo) parent.getItemAtPosition(position);
		if (parent == channelList) {
			openChannel(channel);
		} else if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_OUT) {
			if (loginTip == null) {
				loginTip = new AlertDialog.Builder(activity).setMessage(R.string.alert_message_login)
						.setPositiveButton(R.string.ok, new DialogConfirmListener(this))
						.setNegativeButton(R.string.cancel, null).create();
			}
			loginTip.show();
		} else {
			// The saved record ties the channel to the current user and school ids.
			collectionsDao.save(new RssCollectionsInfo(channel.getId(), channel.getName(),
					channel.getUrl(), channel.getImageUrl(), LoginState.getUserId(activity),
					LoginState.getSchoolId(activity)));
			// onDismiss runs before onRefresh on the same LogicCallback.
			RefreshListener callback = new LogicCallback(this);
			callback.onDismiss();
			callback.onRefresh();
		}
	}
	
	/**
	 * Name and avatar (the cached file, else the avatar url) when logged in; the guest label and
	 * default head when logged out.
	 */
	void updateUserView() {
		// The default head is set first, so it stays whenever no cached file decodes and no url is
		// stored.
		avatarImage.setImageResource(R.drawable.common_head_bg);
		if (LoginState.getLoginStatus(activity) == LoginState.LOGGED_OUT) {
			userName.setText(R.string.subscription_guest);
			return;
		}
		userName.setText(LoginState.getUserName(activity));
		File avatarFile = new File(LoginState.getAvatarFilePath(activity));
		// decodeFile returns null for a file it cannot decode, so a damaged cache falls through to
		// the url.
		Bitmap avatar = avatarFile.exists() ? BitmapFactory.decodeFile(avatarFile.getPath()) : null;
		String avatarUrl = LoginState.getAvatarUrl(activity);
		if (avatar != null) {
			avatarImage.setImageBitmap(avatar);
		} else if (!TextUtils.isEmpty(avatarUrl)) {
			// The loader keeps no copy, since HeadImageLoadListener writes its own file at the
			// avatar path.
			DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(false).cacheOnDisk(false).build();
			ImageLoader.getInstance().loadImage(avatarUrl, options, new HeadImageLoadListener(this));
		}
	}
	
	void cacheBitmap(Bitmap bitmap, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality; an IOException from opening or closing the
			// file only prints its stack trace.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void notifyMedia(File file) {
		// Asks the media scanner to index the new file.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
	
	/**
	 * Both steps read LoginState again, so they show whatever it says at this point.
	 */
	void handleLogout() {
		updateUserView();
		reloadChannels();
	}
	
	/** The channels the user subscribed to at this school; none when logged out. */
	void reloadChannels() {
		channels.clear();
		channels.addAll(collectionsDao.getSubscribedChannels(activity));
		channelAdapter.notifyDataSetChanged();
	}
	
	void refreshData() {
		reloadChannels();
		// A new task is made each time, since an AsyncTask can be executed only once.
		bannerTask = new HttpGetTask(new DataLoadCallback(this));
		bannerTask.execute(UrlConfig.BANNER_URL);
	}
	
	/**
	 * Missing keys become empty strings: for example, [{"id":"7"}] gives one banner with id 7 and
	 * an empty title, url and imageUrl. A parse error keeps the banners read before it.
	 */
	List<BannerInfo> parseBanners(String json) {
		List<BannerInfo> banners = new ArrayList<BannerInfo>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				banners.add(new BannerInfo(item.optString("id"), item.optString("title"),
						item.optString("url"), item.optString("imageUrl")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return banners;
	}
	
	/**
	 * Starts over from bannerItems: no pages, one dot per banner, and one image load per banner;
	 * each finished load adds its page.
	 */
	void refreshBanners() {
		bannerViews.clear();
		// Setting the adapter again drops the old pages and puts the pager back on page 0.
		bannerPager.setAdapter(bannerAdapter);
		// The dots are rebuilt as well, so dots and banners stay one to one.
		bannerIndicator.getContainer().removeAllViews();
		currentIndex = 0;
		DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(false).build();
		for (BannerInfo banner : bannerItems) {
			bannerIndicator.addDot();
			// Example: banner id 12 is cached as banners/12.png under GlobalConfig.rootDir.
			String cachePath = new File(GlobalConfig.rootDir, "banners/" + banner.getId() + ".png").getPath();
			ImageLoader.getInstance().loadImage(banner.getImageUrl(), options,
					new BannerImageLoadListener(this, cachePath, banner));
		}
		// The first dot is highlighted to match page 0.
		bannerIndicator.highlight(bannerIndicator.getContainer().getChildAt(0));
	}
	
	View createBannerView(Bitmap bitmap, BannerInfo info) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			// Without a bitmap, the page is a light grey fill but still gets its click listener.
			view.setBackgroundColor(0xFFDDDDDD);
		}
		view.setOnClickListener(new BannerClickListener(this, info));
		return view;
	}
	
	/** The first flip comes 4.5 s from now; each page selection then schedules the next. */
	void startFlipping() {
		new FirstFlipThread(this).start();
	}
	
	void openChannel(RssChannelInfo channel) {
		startActivity(WebAppViewerActivity.newIntent(activity, channel.getUrl(), channel.getName()));
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
	
	/** loginTip's OK: the login screen. */
	void onConfirm() {
		// Before the service connects, the OK button does nothing.
		if (loginService != null) {
			loginService.tryLoginForResult(activity, LOGIN_REQUEST_CODE);
		}
	}
	
	/** An empty keyword only shows a toast; otherwise the server's channels for it are listed. */
	void submitSearch() {
		// Trimmed, so a keyword made only of spaces counts as empty.
		String keyword = searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			ToastUtil.show(activity, R.string.subscription_empty_keyword);
			return;
		}
		loadingHelper.show();
		// Uri.encode percent-escapes the keyword before it fills the url template; for example,
		// red star becomes red%20star.
		new HttpGetTask(new SearchResultCallback(this)).execute(
				String.format(UrlConfig.CHANNEL_SEARCH_URL, Uri.encode(keyword)));
	}
	
	void showResults(String json) {
		results.clear();
		// A failed request gives null, which leaves the result list empty; a parse error keeps the
		// channels read before it.
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					results.add(new RssChannelInfo(item.optString("id"), item.optString("name"),
							item.optString("url"), item.optString("imageUrl")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		resultAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// No banner result or flip may arrive after this.
		if (bannerTask != null) {
			// cancel(false) lets a running GET finish but keeps its onPostExecute from being
			// called.
			bannerTask.cancel(false);
		}
		bannerHandler.removeCallbacksAndMessages(null);
		// Dismissed so the dialog is not left showing on a destroyed screen.
		loadingHelper.dismiss();
		// Releases the binding made in onActivityCreated.
		activity.unbindService(serviceConnection);
	}
	
}
