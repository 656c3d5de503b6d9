/*
 * Renders a WebViewerParams, which travels in the fragment arguments under "webViewerParams".
 * onCreateView inflates the layout, shows the title bar for layout mode 1, then configures the
 * WebView and loads the URL. The hosting activity calls canGoBack and goBack so Back walks the
 * page history.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlibsichuanshengtu.R;

/**
 * A web page in a WebView; layoutMode 1 adds a title bar.
 */
public class WebAppViewerFragment extends Fragment {
	private WebView webView;

	public static WebAppViewerFragment newInstance(WebViewerParams params) {
		WebAppViewerFragment fragment = new WebAppViewerFragment();
		Bundle args = new Bundle();
		args.putParcelable("webViewerParams", params);
		// The params go into the arguments Bundle, which onCreateView reads back, so the fragment
		// needs no constructor state when the system re-creates it.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebViewerParams params = getArguments().getParcelable("webViewerParams");
		View view = inflater.inflate(R.layout.fragment_web_viewer, container, false);
		if (params.getLayoutMode() == 1) {
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(params.getTitle());
			title.setVisibility(View.VISIBLE);
		}
		webView = (WebView) view.findViewById(R.id.webView);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(params.getLoadImages());
		webView.loadUrl(params.getUrl());
		return view;
	}

	public boolean canGoBack() {
		// webView is null until onCreateView has run, so this answers false before the view
		// exists.
		return webView != null && webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}
}
