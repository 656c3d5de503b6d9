/*
 * Shows one web page full-screen. The activity reads a WebViewerParams from its intent and hands
 * it to a WebAppViewerFragment placed in R.id.content. Back goes to that fragment's page history
 * until the history is empty. Subclasses change where the params come from by overriding
 * getViewerParams.
 */
package com.gartetor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chaoxing.core.BaseFragmentActivity;
import com.gartetor.document.WebViewerParams;
import com.gartetor.superlibsichuanshengtu.R;

/**
 * Hosts a WebAppViewerFragment on the "webViewerParams" extra. Back goes back in the page's
 * history first.
 */
public class WebAppViewerActivity extends BaseFragmentActivity {
	private WebAppViewerFragment fragment;

	/**
	 * A page with a title bar.
	 */
	public static WebViewerParams titledPage(String url, String title) {
		WebViewerParams params = new WebViewerParams();
		// Layout mode 1 is the mode in which WebAppViewerFragment makes its title bar visible.
		params.setLayoutMode(1);
		params.setUrl(url);
		params.setTitle(title);
		return params;
	}

	public static Intent newIntent(Context context, String url, String title) {
		return new Intent(context, WebAppViewerActivity.class).putExtra("webViewerParams", titledPage(url, title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_activity);
		// The fragment is kept in a field so onBackPressed can ask it about history.
		fragment = WebAppViewerFragment.newInstance(getViewerParams());
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	protected WebViewerParams getViewerParams() {
		return getIntent().getParcelableExtra("webViewerParams");
	}

	@Override
	public void onBackPressed() {
		if (fragment.canGoBack()) {
			fragment.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
