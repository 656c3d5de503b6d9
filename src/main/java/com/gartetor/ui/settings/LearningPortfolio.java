package com.gartetor.ui.settings;

import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.WebAppViewerActivity;

/**
 * The web viewer on the "url" and "title" extras.
 */
public class LearningPortfolio extends WebAppViewerActivity {
	@Override
	protected WebViewerParams getViewerParams() {
		return titledPage(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
	}
}
