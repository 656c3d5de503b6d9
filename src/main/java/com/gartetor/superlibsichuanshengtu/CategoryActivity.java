/*
 * Shows a titled set of web pages as tabs over a ViewPager, with the tab list chosen by the
 * integer type extra of the launching intent. onCreate binds views, loads the categories, inflates
 * one tab per category into the scroll strip and posts LayoutTabsTask. layoutTabs then either
 * switches to equal-width fixed tabs or keeps the strip, and setupPager builds one
 * WebAppViewerFragment per tab. categories, tabViews and fragments share indices, and
 * onBackPressed uses currentIndex to let the visible page go back first.
 */
package com.gartetor.superlibsichuanshengtu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaoxing.core.BaseFragmentActivity;
import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.WebAppViewerFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseFragmentActivity {

	private List<CategoryItem> categories;
	/**
	 * Rebuilt by each populateTabs call, so once fixed tabs are chosen these refer to the views in
	 * fixedTabContainer.
	 */
	List<View> tabViews;
	List<TextView> tabTitles;
	/**
	 * Measured widths of the scroll-strip tabs, recorded by layoutTabs before it repopulates
	 * anything.
	 */
	List<Integer> tabWidths;

	private List<Fragment> fragments;

	private LayoutInflater inflater;

	HorizontalScrollView tabScroll;
	private LinearLayout tabContainer;
	private LinearLayout fixedTabContainer;
	ViewPager viewPager;
	private View leftArrow;
	private View rightArrow;

	int scrollWidth = 0;

	int currentIndex = 0;

	private Button actionButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		inflater = LayoutInflater.from(this);

		categories = new ArrayList<CategoryItem>();
		tabViews = new ArrayList<View>();
		tabTitles = new ArrayList<TextView>();
		tabWidths = new ArrayList<Integer>();

		fragments = new ArrayList<Fragment>();

		bindViews();
		// A missing type extra gives -1, which loads no categories.
		loadCategories(getIntent().getIntExtra("type", -1));
		populateTabs(tabContainer);
		tabScroll.post(new LayoutTabsTask(this));
	}

	private void loadCategories(int type) {
		// Types 0, 1 and 2 each set the title and the tab list, and the list order is also the
		// page order in the pager; any other value leaves the list empty and the title as the
		// layout sets it.
		if (type == 0) {
			titleView.setText("新闻公告");
			categories
					.add(new CategoryItem(
							"通知公告",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=10&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"本馆新闻",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=3&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"行业动态",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=4&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"馆务公开",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=5&xc=3&pageSize=20"));
		} else if (type == 1) {
			titleView.setText("最新活动");
			categories
					.add(new CategoryItem(
							"讲座预告",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=6&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"活动预告",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=7&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"展览预告",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=8&xc=3&pageSize=20"));
			categories
					.add(new CategoryItem(
							"小结回顾",
							"http://203.0.113.10:8085/sms/opac/news/showNewsList.action?type=9&xc=3&pageSize=20"));
		} else if (type == 2) {
			titleView.setText("续借预约");
			categories
					.add(new CategoryItem("我的借阅",
							"http://203.0.113.10:8085/sms/opac/user/lendStatus.action?xc=4"));
			categories
					.add(new CategoryItem("我的预约",
							"http://203.0.113.10:8085/sms/opac/user/holdHistory.action?xc=4"));
		}
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		actionButton = (Button) findViewById(R.id.btn_action);
		actionButton.setOnClickListener(new BackClickListener(this));
		tabScroll = (HorizontalScrollView) findViewById(R.id.tabScroll);
		tabContainer = (LinearLayout) findViewById(R.id.tabContainer);
		fixedTabContainer = (LinearLayout) findViewById(R.id.fixedTabContainer);
		leftArrow = findViewById(R.id.leftArrow);
		leftArrow.setVisibility(View.GONE);
		rightArrow = findViewById(R.id.rightArrow);
		rightArrow.setVisibility(View.GONE);
		rightArrow.setOnClickListener(new EmptyClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	private void populateTabs(LinearLayout container) {
		// Both containers and both view lists are emptied first, so the second call from
		// layoutTabs replaces the scroll-strip tabs instead of adding to them; tabWidths is left
		// as it is.
		tabContainer.removeAllViews();
		fixedTabContainer.removeAllViews();
		tabViews.clear();
		tabTitles.clear();
		for (int i = 0; i < categories.size(); i++) {
			CategoryItem item = categories.get(i);
			// With a null root, addView gives the tab default LinearLayout.LayoutParams, which
			// layoutTabs later casts and changes.
			View tabView = inflater.inflate(R.layout.category_tab_layout, null);
			TextView tabTitle = (TextView) tabView.findViewById(R.id.titleView);
			if (i == 0) {
				tabView.setBackgroundResource(R.drawable.category_tab_selected_bg);
				tabTitle.setTextAppearance(this,
						R.style.category_tab_title_selected);
			}
			tabTitle.setText(item.getTitle());
			tabViews.add(tabView);
			tabTitles.add(tabTitle);
			tabView.setOnClickListener(new TabClickListener(this, i));
			container.addView(tabView);
		}
		container.postInvalidate();
	}

	/**
	 * Chooses fixed equal-width tabs when they all fit, otherwise the scrolling strip. Run by
	 * LayoutTabsTask after the first layout pass, so the getWidth() values are measured.
	 */
	void layoutTabs() {
		tabWidths.clear();
		scrollWidth = tabScroll.getWidth();
		// The double division avoids an integer divide-by-zero when there are no tabs; the fixed
		// branch then runs on an empty list. Example: a 720-pixel strip with four tabs gives
		// averageWidth 180. Widths 150, 170, 160 and 140 give maxWidth 170 and totalWidth 680,
		// both within bounds, so fixed tabs are used; one tab of 200 keeps the scrolling strip.
		int averageWidth = (int) Math.ceil(scrollWidth / (double) tabViews.size());
		int maxWidth = 0;
		for (View tabView : tabViews) {
			maxWidth = Math.max(maxWidth, tabView.getWidth());
			tabWidths.add(tabView.getWidth());
		}
		int totalWidth = tabViews.size() * maxWidth;
		if (maxWidth <= averageWidth && totalWidth <= tabScroll.getWidth()) {
			tabScroll.setVisibility(View.GONE);
			// A weight sum equal to the tab count, with width 0 and weight 1 on each new tab,
			// splits the row equally.
			fixedTabContainer.setWeightSum(tabViews.size());
			populateTabs(fixedTabContainer);
			for (View tabView : tabViews) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				params.width = 0;
				params.weight = 1;
				tabView.setLayoutParams(params);
			}
			fixedTabContainer.setVisibility(View.VISIBLE);
			fixedTabContainer.invalidate();
		} else {
			fixedTabContainer.setVisibility(View.GONE);
			tabScroll.setVisibility(View.VISIBLE);
			tabScroll.invalidate();
		}
		setupPager();

	}

	private void setupPager() {
		// currentIndex starts at 0, the tab that populateTabs styles as selected.
		currentIndex = 0;
		fragments.clear();
		for (int i = 0; i < tabViews.size(); i++) {
			WebViewerParams params = new WebViewerParams();
			// Each page gets layout mode 0, margin 0, and the title and URL of the category at the
			// same index.
			params.setLayoutMode(0);
			params.setMargin(0);
			params.setTitle(categories.get(i).getTitle());
			params.setUrl(categories.get(i).getUrl());
			WebAppViewerFragment fragment = WebAppViewerFragment
					.newInstance(params);
			fragments.add(fragment);
		}

		CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(this,
				getSupportFragmentManager(), fragments);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CategoryPageChangeListener(this));
	}

	@Override
	public void onBackPressed() {
		// Before setupPager has run, or with no categories, fragments is empty and back goes
		// straight to the default handling.
		WebAppViewerFragment fragment = fragments.isEmpty() ? null
				: (WebAppViewerFragment) fragments.get(currentIndex);
		// The current page takes the back press only while it is resumed and has history;
		// otherwise the activity closes with the slide-right animation.
		if (null != fragment && fragment.isResumed() && fragment.canGoBack()) {
			fragment.goBack();
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.common_slide_right_in,
					R.anim.common_slide_right_out);
		}
	}
}
